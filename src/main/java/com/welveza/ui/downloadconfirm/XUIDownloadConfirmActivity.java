/*
 * The confirmation screen is built in code as a vertical stack: the message, the update button and
 * the cancel button, in that order. The presenter is created first, and the views are then wrapped
 * in the binding. The update button is given to an ActionClickListener of kind 14. The cancel
 * button goes to a MultiTypeHolder of role 9.
 */
package com.welveza.ui.downloadconfirm;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.confirm.DownloadConfirmView;
import app.core.MultiTypeHolder;
import app.databinding.ActivityDownloadConfirmBinding;
import app.fmm.task.FragmentHolder;
import app.onboarding.ActionClickListener;
import res.StringRes;

/**
 * Asks the user to confirm downloading an earbuds update. The download button starts it (or says
 * why it can't start); cancel drops the download.
 */
public class XUIDownloadConfirmActivity extends FragmentActivity implements DownloadConfirmView {
    /** MultiTypeHolder role of this screen's buttons. */
    private static final int HOLDER_TAG = 9;
    /** ActionClickListener kind of the download button. */
    private static final int DOWNLOAD_ACTION = 14;

    public ActivityDownloadConfirmBinding binding;
    public XUIDownloadConfirmPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views exist, with this activity as its DownloadConfirmView.
        this.presenter = new XUIDownloadConfirmPresenter(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(StringRes.download_update_manually_content1);
        Button download = new Button(this);
        download.setText(StringRes.update);
        Button cancel = new Button(this);
        cancel.setText(StringRes.cancel);
        root.addView(message);
        root.addView(download);
        root.addView(cancel);
        setContentView(root);
        // The binding wraps views made here rather than inflated ones, so its fields point at
        // exactly these three.
        this.binding = new ActivityDownloadConfirmBinding(message, download, cancel);
        // The kind 14 is given to both the listener and its FragmentHolder.
        download.setOnClickListener(new ActionClickListener(DOWNLOAD_ACTION, new FragmentHolder(DOWNLOAD_ACTION, this)));
        MultiTypeHolder actions = new MultiTypeHolder(HOLDER_TAG, this);
        // The holder is made once with this activity, and each cancel click calls its
        // onCancelClicked.
        cancel.setOnClickListener(v -> actions.onCancelClicked());
    }
}
