package com.welveza.ui.installconfirm;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.MultiTypeHolder;
import app.databinding.ActivityInstallConfirmBinding;
import app.installconfirm.InstallConfirmPresenter;
import app.installconfirm.InstallConfirmView;
import res.StringRes;

/**
 * Asks the user to confirm installing an earbuds update; its message tells how long until the
 * install starts. The install button starts it now, the later button offers to schedule it.
 */
public class XUIInstallConfirmActivity extends FragmentActivity implements InstallConfirmView {
    /** MultiTypeHolder role of this screen's buttons (any tag but 9, the download screen's). */
    private static final int HOLDER_TAG = 10;

    public ActivityInstallConfirmBinding binding;
    public InstallConfirmPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new InstallConfirmPresenter(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(StringRes.install_now_notice_content);
        Button primary = new Button(this);
        primary.setText(StringRes.update);
        Button secondary = new Button(this);
        secondary.setText(StringRes.later);
        root.addView(message);
        root.addView(primary);
        root.addView(secondary);
        setContentView(root);
        this.binding = new ActivityInstallConfirmBinding(message, primary, secondary);
        MultiTypeHolder actions = new MultiTypeHolder(HOLDER_TAG, this);
        primary.setOnClickListener(v -> actions.onCancelReleased());
        secondary.setOnClickListener(v -> actions.onCancelClicked());
    }
}
