package permcheck;

import android.content.Context;

/** Whether this app holds a permission: 0 granted, -1 denied. */
public final class SelfPermission {
    private SelfPermission() {
    }

    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
