// Stand-in for the host app's plugin information service (com.samsung.uhm.action.PLUGIN_INFO_SERVICE) and the app store behind it.
package uhm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the plug-in's messages as UhmInformation sends them: the plug-in list (1001, answered
 * with 2001) and the runtime update check of the packages it names (1003, answered with 2003).
 * A package has an update ("2", else "0") when the store holds a newer version code than the
 * phone has installed; the store holds none until told.
 */
public final class PluginInfoStandIn extends Handler {
    /** The newest version code the app store offers, by package. */
    public final Map<String, Long> store = new HashMap<>();
    private final Context context;

    public PluginInfoStandIn(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    public IBinder binder() {
        return new Messenger(this).getBinder();
    }

    private boolean hasUpdate(String packageName) {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        return store.getOrDefault(packageName, 0L) > installed;
    }

    @Override
    public void handleMessage(Message request) {
        Bundle data = new Bundle();
        JSONArray answer = new JSONArray();
        try {
            if (request.what == 1001) {
                String plugin = context.getPackageName();
                answer.put(new JSONObject().put("deviceId", "").put("packageName", plugin).put("pluginType", "earbud")
                        .put("isEnabled", "true").put("isConnected", 0).put("updateAvailable", hasUpdate(plugin)));
                data.putString("result", answer.toString());
            } else if (request.what == 1003) {
                for (String name : request.getData().getStringArray("request_package")) {
                    answer.put(new JSONObject().put("package_name", name).put("update_available", hasUpdate(name) ? "2" : "0"));
                }
                data.putString("result", "success");
                data.putString("data", answer.toString());
            } else {
                return;
            }
            Message reply = Message.obtain(null, request.what + 1000);
            reply.setData(data);
            request.replyTo.send(reply);
        } catch (JSONException | RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
