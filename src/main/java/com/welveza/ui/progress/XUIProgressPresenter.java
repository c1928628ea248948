package com.welveza.ui.progress;

import android.content.Context;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;

import res.StringRes;

/**
 * Fills the progress page from the model: the update guide on top, while copying to the earbuds
 * the advice to keep them close, and the percentage done at the bottom.
 */
public final class XUIProgressPresenter implements XUIBaseFullscreenContract.Presenter {
    private final XUIProgressContract.View view;
    private final XUIProgressModel model;

    public XUIProgressPresenter(XUIProgressContract.View view, XUIProgressModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onCreate() {
        Context context = (Context) this.view;
        this.view.getTopContentView().title.setText(StringRes.update);
        this.view.getTopContentView().description.setText(context.getString(StringRes.download_update_manually_content1));
        this.model.presenter = this;
    }

    /** Shows what the model says; the page closes once the engine is done (mode NONE). */
    @Override
    public void onResume() {
        Context context = (Context) this.view;
        if (this.model.mode == XUIProgressMode.NONE) {
            if (this.model.presenter == this) {
                this.model.presenter = null;
            }
            ((android.app.Activity) context).finish();
            return;
        }
        this.view.getMiddleContentView().message.setText(this.model.mode == XUIProgressMode.COPY ? context.getString(StringRes.install_now_notice_content) : "");
        this.view.getBottomContentView().setProgress(this.model.progress);
    }
}
