package com.welveza.ui.downloadconfirm;

import android.app.Activity;

import app.confirm.DownloadConfirmView;

/**
 * Drives a DownloadConfirmView: it lets the user's choice through only while the screen is still
 * open, since every choice ends by closing it.
 */
public final class XUIDownloadConfirmPresenter {
    public final DownloadConfirmView view;

    public XUIDownloadConfirmPresenter(DownloadConfirmView view) {
        this.view = view;
    }

    /** False once the screen is closing; a late tap is then ignored. */
    public boolean isDownloadActionAllowed() {
        return !(this.view instanceof Activity) || !((Activity) this.view).isFinishing();
    }
}
