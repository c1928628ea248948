/*
 * Compound settings row that inflates its own layout into itself and keeps references to the
 * title, sub text and image views. setTitleText falls back to the account string when it gets no
 * text, and showSubText makes the sub text line visible. startTextCarousel builds two description
 * strings and schedules a CarouselTask on the main thread, giving it this view, a start index of 0
 * and that list.
 */
package com.samsung.accessory.hearablemgr.module.settings;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Arrays;
import java.util.List;

import app.galteto.util.InfoLog;

import carousel.CarouselTask;

public class CustomSaSettingsMenuItem extends ConstraintLayout {
    public final ConstraintLayout textContainer;
    public final TextView titleTextView;
    public final TextView subTextView;
    public final CardView imageContainer;
    public final ImageView imageView;

    public final Context context;

    /**
     * Bound to the main looper, so posted carousel tasks run on the UI thread whatever thread
     * calls startTextCarousel.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int currentIndex = 0;

    public CustomSaSettingsMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflate the layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot set to true makes the inflated views children of this view, which the
        // findViewById calls below rely on.
        inflater.inflate(LayoutRes.custom_sa_settings_menu_item, this, true);

        // Initialize views
        textContainer = findViewById(IdRes.sa_text_container);
        titleTextView = findViewById(IdRes.sa_title_text);
        subTextView = findViewById(IdRes.sa_sub_text);
        imageContainer = findViewById(IdRes.sa_image_container);
        imageView = findViewById(IdRes.sa_image_view);
    }

    /**
     * Scales by display density and truncates the result. At density 2.0, 8.5 dp gives 17 px; at
     * density 1.5, 3 dp gives 4.5, which returns 4.
     */
    public final int dpToPx(double dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
    }

    public final void startTextCarousel() {
        List<String> rotationDescriptions = Arrays.asList(
                context.getString(StringRes.sa_automatically_switch_buds),
                context.getString(StringRes.sa_find_lost_earbuds)
        );

        // The first task runs 2000 ms after the call, and each call posts a separate task.
        mainHandler.postDelayed(new CarouselTask(this, 0, rotationDescriptions), 2000);
    }

    /** Shows the sub text line below the title. */
    public void showSubText() {
        subTextView.setVisibility(VISIBLE);
    }

    // Method to set the title text
    public void setTitleText(String text) {
        InfoLog.d("CustomSaSettingsMenuItem", "setTitleText");

        // Null and empty text both fall back to the samsung_account string.
        String defaultText = TextUtils.isEmpty(text) ? context.getString(StringRes.samsung_account) : text;
        titleTextView.setText(defaultText);
    }
}
