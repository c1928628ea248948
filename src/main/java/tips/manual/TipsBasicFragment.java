/*
 * Base for single-page tips screens built on the fragment_tips_basic layout. K finds the shared
 * views, hides the image and lets the subclass fill in content through bindContent. It then sizes
 * the content from the screen configuration and fills a title-to-description map.
 * getAnimationDescription reads that map by the current title text. updateOrientation lays the
 * content side by side in landscape and stacked otherwise, and runs again on configuration changes
 * and in G.
 */
package tips.manual;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.samsung.accessory.hearablemgr.Application;

import java.util.HashMap;

import logging.LogUtil;

public abstract class TipsBasicFragment extends Fragment {
    public ScrollView scrollView;
    public ConstraintLayout containerLayout;
    public TextView titleView;
    public TextView contentsView;
    public TextView buttonView;
    public FrameLayout buttonLayout;
    public ImageView imageView;
    public int contentWidth;
    public LinearLayout contentContainer;
    /**
     * Keyed by m() of each tip title resource, valued by m() of its animation or image
     * description; filled in K.
     */
    public final HashMap descriptions = new HashMap();

    /**
     * Called from K after the views are found, so subclasses can use the fields above.
     */
    public abstract void bindContent(Context context, View view);

    public final String getAnimationDescription() {
        String text = (String) this.titleView.getText();
        // The pairing title has no map entry and gets its own description; other titles missing
        // from the map give null.
        if (text.equals(m(StringRes.tips_pairing_title))) {
            return m(StringRes.animation_tips_pairing_title_desc_bud2);
        }
        return (String) this.descriptions.get(text);
    }

    public final void setButton(int i, View.OnClickListener onClickListener) {
        TextView textView = this.buttonView;
        if (textView != null) {
            textView.setText(i);
        }
        View view = this.buttonLayout;
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        // The content description is the button label followed by ", " and the va_button text.
        this.buttonLayout.setContentDescription(m(i) + ", " + m(StringRes.va_button));
        View view2 = this.buttonLayout;
        if (view2 != null) {
            // 0 is View.VISIBLE, so the button appears only once it is set up.
            view2.setVisibility(0);
        }
    }

    public final void setContents(CharSequence charSequence) {
        TextView textView = this.contentsView;
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    public final void setTitle(int i) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(i);
        }
    }

    public final void updateOrientation() {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE and gives 0,
        // LinearLayout.HORIZONTAL; anything else gives 1, VERTICAL.
        this.contentContainer.setOrientation(!(l().getConfiguration().orientation == 2) ? 1 : 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.X = true;
        updateOrientation();
    }

    @Override
    public final View A(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(LayoutRes.fragment_tips_basic, viewGroup, false);
    }

    @Override
    public void F() {
        this.X = true;
        // Returns the scroll view to the top.
        this.scrollView.scrollTo(0, 0);
    }

    @Override
    public void G() {
        this.X = true;
        updateOrientation();
    }

    @Override
    public void K(View view, Bundle bundle) {
        this.scrollView = (ScrollView) view.findViewById(IdRes.scroll_view);
        this.containerLayout = (ConstraintLayout) view.findViewById(IdRes.layout_tips_basic_view_container);
        this.titleView = (TextView) view.findViewById(IdRes.text_tips_basic_title);
        this.contentsView = (TextView) view.findViewById(IdRes.text_tips_basic_contents);
        this.buttonView = (TextView) view.findViewById(IdRes.text_tips_basic_button);
        this.buttonLayout = (FrameLayout) view.findViewById(IdRes.layout_tips_basic_button);
        this.imageView = (ImageView) view.findViewById(IdRes.imgView);
        // Hidden by default before bindContent runs.
        this.imageView.setVisibility(View.GONE);
        LinearLayout contentsContainer = (LinearLayout) view.findViewById(IdRes.layout_tips_basic_contents_container);
        this.contentContainer = (LinearLayout) view.findViewById(IdRes.layout_tips_basic_fragment);
        bindContent(g(), view);
        // Runs after bindContent, so the text gathered for the root's description includes what
        // the subclass filled in.
        view.setContentDescription(UiUtil.collectText(view));
        Configuration configuration = Application.instance.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        int densityDpi = configuration.densityDpi;
        // Content width: 75% on very wide screens, 86% on large ones, full width otherwise.
        float widthDp;
        // Example: 1000 dp wide at 320 dpi gives 750 dp, or 1500 px; 700 by 500 dp gives 602 dp;
        // below 960 dp wide, a width under 589 dp or a height up to 411 dp keeps full width.
        if (screenWidthDp >= 960) {
            widthDp = screenWidthDp * 75.0f / 100.0f;
        } else if (screenWidthDp < 589 || screenHeightDp <= 411) {
            widthDp = screenWidthDp;
        } else {
            widthDp = screenWidthDp * 86.0f / 100.0f;
        }
        // Converts dp to px by multiplying by densityDpi and dividing by 160, truncating toward
        // zero.
        int result = (int) (widthDp * densityDpi / 160.0f);
        StringBuilder builder = LogUtil.buildPairMessage("getScreenWidth() : screenWidthDp = ", screenWidthDp, " (", densityDpi, "), result = ");
        LogUtil.appendAndLog(builder, result, "Berry_TipsBasicFragment");
        this.contentWidth = result;
        // 360 dp in pixels; for example 1080 px at 480 dpi.
        int minWidth = (int) ((((float) configuration.densityDpi) * 360.0f) / 160.0f);
        // Narrower than 360 dp: the container becomes a square of contentWidth. Example: 320 dp at
        // 480 dpi gives 960 px, below 1080, so the container is 960 by 960.
        if (result < minWidth) {
            LogUtil.appendAndLog(new StringBuilder("Change parent layout with max screen width : "), this.contentWidth, "Berry_TipsBasicFragment");
            this.containerLayout.getLayoutParams().width = this.contentWidth;
            this.containerLayout.getLayoutParams().height = this.contentWidth;
            this.containerLayout.requestLayout();
        }
        // Each entry maps a tip title to the description that getAnimationDescription returns
        // while that title is shown.
        this.descriptions.put(m(StringRes.tips_quick_control_for_your_earbuds_title), m(StringRes.animation_tips_quick_control_for_your_earbuds_title_desc));
        this.descriptions.put(m(StringRes.custom_feature), m(StringRes.animation_custom_feature_desc));
        this.descriptions.put(m(StringRes.tips_360_audio_recording), m(StringRes.animation_tips_360_audio_recording_desc));
        this.descriptions.put(m(StringRes.tips_adaptive_noise_control_title), m(StringRes.ainimation_tips_adaptive_noise_control_title_animation));
        this.descriptions.put(m(StringRes.fit_test_check_your_earbud_fit), m(StringRes.animation_fit_test_check_your_earbud_fit_desc));
        this.descriptions.put(m(StringRes.settings_touchpad), m(StringRes.animation_settings_touchpad_desc));
        this.descriptions.put(m(StringRes.tips_add_widget), m(StringRes.image_tips_add_widget_desc));
        this.descriptions.put(m(StringRes.tips_healthy_earbud_use), m(StringRes.image_tips_healthy_earbud_use_desc));
        // Applies the starting orientation once the views are bound.
        updateOrientation();
    }
}
