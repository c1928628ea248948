package com.welveza.ui.fullscreen.basefullscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import activitystack.ActivityStack;

/**
 * A full-screen software update page: a top area, a middle area that takes the free height and a
 * bottom area, each filled by the page in its xuiGenerate* callback.
 */
public abstract class XUIBaseFullscreenActivity extends Activity implements XUIBaseFullscreenContract.View {
    protected abstract XUIBaseFullscreenContract.Presenter getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Open update screens are kept, so the update session can close them.
        ActivityStack.instance.add(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewStub top = new ViewStub(this);
        ViewStub middle = new ViewStub(this);
        ViewStub bottom = new ViewStub(this);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(middle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        xuiGenerateTopContentLayout(top);
        xuiGenerateMiddleContentLayout(middle);
        xuiGenerateBottomLayout(bottom);
    }
}
