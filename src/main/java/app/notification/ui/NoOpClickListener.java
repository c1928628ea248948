/*
 * Click listener with an empty handler, so clicks it receives change nothing.
 */
package app.notification.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
