/*
 * Shows a WebView's fullscreen custom view, such as a playing video, in a black container laid
 * over the activity's decor view. onShowCustomView saves the requested orientation, adds the
 * container, keeps the view and its callback, then turns fullscreen on; onHideCustomView undoes
 * those steps and restores the saved orientation. A non-null customView marks that a view is
 * showing, and both callbacks check it first.
 */
package app.hearing.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public final class FullscreenVideoChromeClient extends WebChromeClient {
    public final Activity activity;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FullscreenVideoContainer fullscreenContainer;
    /**
     * -1 by -1 is MATCH_PARENT both ways; the same params size the view inside the container and
     * the container on the decor view.
     */
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    public int originalOrientation;

    public FullscreenVideoChromeClient(Activity activity) {
        this.activity = activity;
    }

    public final void setFullscreen(boolean enabled) {
        // 1024 is FLAG_FULLSCREEN and -1025 its complement, so clearing leaves other flags alone.
        // Visibility 6 hides the status and navigation bars on the custom view and 0 restores
        // them; with no custom view only the window flag changes.
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (enabled) {
            attrs.flags |= 1024;
            View view = this.customView;
            if (view != null) {
                view.setSystemUiVisibility(6);
            }
        } else {
            attrs.flags &= -1025;
            View view2 = this.customView;
            if (view2 != null) {
                view2.setSystemUiVisibility(0);
            }
        }
        window.setAttributes(attrs);
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        if (this.customView == null) {
            return;
        }
        setFullscreen(false);
        ((FrameLayout) this.activity.getWindow().getDecorView()).removeView(this.fullscreenContainer);
        this.fullscreenContainer = null;
        this.customView = null;
        this.customViewCallback.onCustomViewHidden();
        this.activity.setRequestedOrientation(this.originalOrientation);
        super.onHideCustomView();
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second show while one is active is refused at once by reporting the new view as
        // hidden.
        if (this.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        this.originalOrientation = this.activity.getRequestedOrientation();
        FullscreenVideoContainer fullscreenVideoContainer = new FullscreenVideoContainer(this.activity);
        fullscreenVideoContainer.setBackgroundColor(this.activity.getColor(android.R.color.black));
        this.fullscreenContainer = fullscreenVideoContainer;
        fullscreenVideoContainer.addView(view, this.layoutParams);
        ((FrameLayout) this.activity.getWindow().getDecorView()).addView(this.fullscreenContainer, this.layoutParams);
        this.customView = view;
        this.customViewCallback = customViewCallback;
        setFullscreen(true);
        super.onShowCustomView(view, customViewCallback);
    }
}
