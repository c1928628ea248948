/*
 * Base screen for a tips page that inflates a shared layout with a title, body text, a content
 * container and a button, and lets subclasses fill these in. onViewCreated first looks up the
 * widgets, then calls the subclass's initFragment, then gives the whole view an accessibility
 * description built from its text. The protected setters depend on those lookups, so they are
 * meant to be called from initFragment or later.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.R;
import ui.UiUtil;

public abstract class TipsBasicFragment extends Fragment {
    protected final String TAG = "Berry_TipsBasicFragment";
    private FrameLayout mParentView;
    private TextView mTitleTextView;
    private TextView mContentsTextView;
    private TextView mTipsButtonTextView;
    private FrameLayout mTipsButton;

    public TipsBasicFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tips_basic, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mParentView = view.findViewById(R.id.layout_tips_basic_view_container);
        mTitleTextView = view.findViewById(R.id.text_tips_basic_title);
        mContentsTextView = view.findViewById(R.id.text_tips_basic_contents);
        mTipsButtonTextView = view.findViewById(R.id.text_tips_basic_button);
        mTipsButton = view.findViewById(R.id.layout_tips_basic_button);
        // Runs after the widget lookups so that setTitle, setContents, setButton and addView can
        // reach their views.
        initFragment(getContext(), view);
        // Built only after initFragment has set the text, so the description includes the
        // subclass's title, contents and button label.
        view.setContentDescription(UiUtil.getAllTextWithChildView(view));
    }

    protected abstract void initFragment(Context context, View view);

    protected void addView(View view) {
        // Clearing first means the container holds only the most recent view passed in.
        mParentView.removeAllViews();
        mParentView.addView(view);
    }

    protected void setTitle(int resId) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(resId);
        }
    }

    protected void setContents(CharSequence cs) {
        if (mContentsTextView != null) {
            mContentsTextView.setText(cs);
        }
    }

    protected void setButton(int resId, View.OnClickListener listener) {
        if (mTipsButtonTextView != null) {
            mTipsButtonTextView.setText(resId);
        }
        if (mTipsButton != null) {
            mTipsButton.setOnClickListener(listener);
        }
        // The spoken label is the button text followed by a separate button string, joined with a
        // comma.
        mTipsButton.setContentDescription(getString(resId) + ", " + getString(R.string.va_button));
        showButton(true);
    }

    protected void showButton(boolean value) {
        if (mTipsButton != null) {
            // GONE also removes the button from the layout, so no blank space is left where it
            // was.
            mTipsButton.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }
}
