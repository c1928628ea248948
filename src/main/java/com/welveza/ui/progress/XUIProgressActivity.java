/*
 * Shows a fullscreen progress screen made of a guide section at the top, a section without a
 * caution in the middle and a progress section at the bottom. Each xuiGenerate method builds one
 * section from its ViewStub and keeps it in a field, which the matching getter returns. onCreate
 * pairs a presenter with the model's shared instance, and the lifecycle calls are passed on to
 * that presenter.
 */
package com.welveza.ui.progress;

import android.os.Bundle;
import android.view.ViewStub;

import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenActivity;
import com.welveza.ui.fullscreen.basefullscreen.XUIBaseFullscreenContract;
import com.welveza.ui.fullscreen.content.BottomContentView;
import com.welveza.ui.fullscreen.content.MiddleContentView;
import com.welveza.ui.fullscreen.content.TopContentView;
import com.samsung.android.fotaprovider.log.Log;

public class XUIProgressActivity extends XUIBaseFullscreenActivity implements XUIProgressContract.View {
    private XUIProgressPresenter presenter;

    /**
     * These three fields stay null until their generate methods run, so the getters return null
     * before then.
     */
    private TopContentView.Guide topContentView = null;
    private MiddleContentView.WithoutCaution middleContentView = null;
    private BottomContentView.Progress bottomContentView = null;

    @Override
    protected XUIBaseFullscreenContract.Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.I("");
        super.onCreate(savedInstanceState);

        // The presenter is created after super.onCreate, so getPresenter returns null during the
        // base class's onCreate.
        presenter = new XUIProgressPresenter(this, XUIProgressModel.getInstance());
        presenter.onCreate();
    }

    @Override
    protected void onResume() {
        Log.I("");
        super.onResume();

        // Relies on presenter being set, which holds because Android always runs onCreate before
        // onResume.
        presenter.onResume();
    }

    @Override
    public void xuiGenerateTopContentLayout(ViewStub viewStub) {
        topContentView = new TopContentView.Guide(this, viewStub);
    }

    @Override
    public void xuiGenerateMiddleContentLayout(ViewStub viewStub) {
        middleContentView = new MiddleContentView.WithoutCaution(this, viewStub);
    }

    @Override
    public void xuiGenerateBottomLayout(ViewStub viewStub) {
        bottomContentView = new BottomContentView.Progress(this, viewStub);
    }

    @Override
    public TopContentView.Guide getTopContentView() {
        return topContentView;
    }

    @Override
    public BottomContentView.Progress getBottomContentView() {
        return bottomContentView;
    }

    @Override
    public MiddleContentView.WithoutCaution getMiddleContentView() {
        return middleContentView;
    }

    @Override
    protected void onDestroy() {
        Log.D("");
        super.onDestroy();
    }
}
