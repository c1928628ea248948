/*
 * Thin subclass of androidx.compose.ui.platform.b_2 that forwards the context and service class to
 * its constructor.
 */
package app.glide;

import android.content.Context;

public final class ServiceIntentReceiver extends androidx.compose.ui.platform.b_2 {
    public ServiceIntentReceiver(Context context, Class serviceClass) {
        super(context, serviceClass);
    }
}
