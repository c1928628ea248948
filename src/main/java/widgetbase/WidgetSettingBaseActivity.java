package widgetbase;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SeslSeekBar;

import app.support.MultiTypeHolder;
import app.ui.misc.CloseClickListener;
import app.widget5.WidgetConfig;
import app.widgetdata.WidgetInfoRepository;

import logging.Logger2;

import java.util.Locale;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**
 * The configure screen of a widget: the launcher opens it with the widget's id when the widget is
 * placed. It shows the widget's preview in rootLayout (each subclass inflates its widget layout
 * there) and lets the user set the background opacity and the white or black style of the widget.
 * Saving stores the settings, redraws the widget (updateWidget) and returns RESULT_OK with the id.
 */
public abstract class WidgetSettingBaseActivity extends AppCompatActivity {
    private static final String TAG = "Berry_WidgetSettingBaseActivity";

    /** Style values of WidgetConfig.color, as WidgetUtil.getWidgetType reads them. */
    public static final int STYLE_WHITE = 10;
    public static final int STYLE_BLACK = 20;

    /** The preview frame that the subclass fills. */
    public ViewGroup rootLayout;
    /** The settings being edited, stored on save. */
    public WidgetConfig widgetConfig;
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /** The opacity shown beside the bar, formatted in locale. */
    public TextView valueText;
    public Locale locale = Locale.getDefault();

    /** The widget provider class whose widget is configured. */
    public abstract Class<?> getWidgetClass();

    /** Redraws the placed widget after the settings are stored. */
    public abstract void updateWidget(int appWidgetId);

    /** Restyles the preview from widgetConfig. */
    public abstract void refreshWidgetState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        Logger2.log(TAG, "onCreate() : appWidgetId=" + appWidgetId + ", " + getWidgetClass().getSimpleName());
        // Leaving the screen in any other way than saving cancels the placement.
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        widgetConfig = new WidgetInfoRepository(this, getWidgetClass()).getWidgetInfo(appWidgetId);

        setContentView(LayoutRes.activity_widget_setting);
        rootLayout = findViewById(IdRes.widget_setting_preview);

        // The opacity bar goes in tens of percent; MultiTypeHolder stores, shows and previews it.
        valueText = findViewById(IdRes.widget_setting_opacity_value);
        valueText.setText(String.format(locale, "%d%%", widgetConfig.alpha));
        SeslSeekBar opacity = findViewById(IdRes.widget_setting_opacity);
        opacity.setMax(10);
        opacity.setProgress(widgetConfig.alpha / 10);
        opacity.setOnSeekBarChangeListener(new MultiTypeHolder(0, this));

        RadioGroup style = findViewById(IdRes.widget_setting_style);
        if (widgetConfig.color == STYLE_WHITE) {
            style.check(IdRes.widget_setting_style_white);
        } else if (widgetConfig.color == STYLE_BLACK) {
            style.check(IdRes.widget_setting_style_black);
        }
        style.setOnCheckedChangeListener((group, checkedId) -> {
            widgetConfig.color = checkedId == IdRes.widget_setting_style_white ? STYLE_WHITE : STYLE_BLACK;
            widgetConfig.themeMatchPhone = false;
            refreshWidgetState();
        });

        findViewById(IdRes.widget_setting_cancel).setOnClickListener(v -> finish());
        findViewById(IdRes.widget_setting_save).setOnClickListener(v -> confirmSettings());
    }

    /** Stores the settings, redraws the widget and closes the screen with RESULT_OK. */
    public void confirmSettings() {
        Logger2.log(TAG, "confirmSettings() : " + widgetConfig);
        new WidgetInfoRepository(this, getWidgetClass()).putWidgetInfo(widgetConfig);
        updateWidget(appWidgetId);
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
        finish();
    }

    /** With unsaved changes, asks whether to save them or to discard them and close. */
    @Override
    public void onBackPressed() {
        WidgetConfig stored = new WidgetInfoRepository(this, getWidgetClass()).getWidgetInfo(appWidgetId);
        if (stored.alpha == widgetConfig.alpha && stored.color == widgetConfig.color) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(StringRes.widget_setting_save_changes)
                .setNegativeButton(StringRes.widget_setting_discard, new CloseClickListener(this, 0))
                .setPositiveButton(StringRes.widget_setting_save, new CloseClickListener(this, 1))
                .show();
    }
}
