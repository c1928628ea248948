// Stand-in for the messaging library's background sync task (known here under an obfuscated
// name): the context it runs in and the instance-id client it syncs.
package app.fmm.task;

import android.content.Context;

public final class ContextProvider {
    private final Context context;
    public final Object instanceId;

    public ContextProvider(Context context, Object instanceId) {
        this.context = context;
        this.instanceId = instanceId;
    }

    public Context getContext() {
        return this.context;
    }
}
