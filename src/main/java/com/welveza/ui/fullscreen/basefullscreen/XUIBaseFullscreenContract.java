package com.welveza.ui.fullscreen.basefullscreen;

import android.view.ViewStub;

/** A full-screen software update page and the logic behind it. */
public interface XUIBaseFullscreenContract {
    interface Presenter {
        void onCreate();

        void onResume();
    }

    /** The page fills its three areas, top to bottom, when the base screen asks. */
    interface View {
        void xuiGenerateTopContentLayout(ViewStub viewStub);

        void xuiGenerateMiddleContentLayout(ViewStub viewStub);

        void xuiGenerateBottomLayout(ViewStub viewStub);
    }
}
