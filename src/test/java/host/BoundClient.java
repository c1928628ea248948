package host;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Another app's part: binds one of the app's services and talks to it by Messenger, keeping the replies' texts. */
public final class BoundClient {
    /** Each reply's what and the strings its Bundles hold, as "what key=value ...". */
    public final List<String> replies = new ArrayList<>();
    private final Messenger reply = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(m.what
            + texts(m.obj instanceof Bundle ? (Bundle) m.obj : null) + texts(m.peekData()))));
    private final Messenger service;
    private final Service bound;
    private final Intent intent;

    public BoundClient(Class<? extends Service> type) {
        intent = new Intent(RuntimeEnvironment.getApplication(), type);
        bound = Robolectric.buildService(type, intent).create().get();
        service = new Messenger(bound.onBind(intent));
    }

    /** The client leaves the service. */
    public void unbind() {
        bound.onUnbind(intent);
    }

    /** Sends what with the reply Messenger as its obj (a client registering). */
    public void send(int what) throws RemoteException {
        Message message = Message.obtain(null, what);
        message.replyTo = reply;
        message.obj = reply;
        service.send(message);
    }

    /** Sends what with a Bundle holding value under key, as its obj and its data. */
    public void send(int what, String key, String value) throws RemoteException {
        Bundle data = new Bundle();
        data.putString(key, value);
        Message message = Message.obtain(null, what, data);
        message.replyTo = reply;
        message.setData(data);
        service.send(message);
    }

    /** Whether a reply holds this text. */
    public boolean got(String text) {
        return replies.stream().anyMatch(r -> r.contains(text));
    }

    private static String texts(Bundle bundle) {
        StringBuilder texts = new StringBuilder();
        for (String key : bundle == null ? List.<String>of() : bundle.keySet()) {
            texts.append(' ').append(key).append('=').append(bundle.get(key));
        }
        return texts.toString();
    }
}
