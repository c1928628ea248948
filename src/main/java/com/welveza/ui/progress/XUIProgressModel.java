package com.welveza.ui.progress;

import android.os.Handler;
import android.os.Looper;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;

/**
 * What the update engine reports to the progress page: whether it downloads the update or copies
 * it to the earbuds, and how many percent are done. The open page's presenter redraws on each
 * update.
 */
public final class XUIProgressModel {
    private static final XUIProgressModel instance = new XUIProgressModel();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public volatile XUIProgressMode mode = XUIProgressMode.NONE;
    public volatile int progress;
    public volatile XUIBaseFullscreenContract.Presenter presenter;

    private XUIProgressModel() {
    }

    public static XUIProgressModel getInstance() {
        return instance;
    }

    public void update(XUIProgressMode mode, int progress) {
        this.mode = mode;
        this.progress = progress;
        XUIBaseFullscreenContract.Presenter shown = this.presenter;
        if (shown != null) {
            main.post(shown::onResume);
        }
    }
}
