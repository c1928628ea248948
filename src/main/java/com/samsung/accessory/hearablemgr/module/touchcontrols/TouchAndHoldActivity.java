package com.samsung.accessory.hearablemgr.module.touchcontrols;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.ConnectionActivity;
import app.accessibility.BerryUtil;
import app.device.TouchHoldDefaultMessage;
import app.fmm.task.BroadcastDispatcher;
import app.galteto.receiver.DialogButtonListener;
import app.galteto.receiver.DialogKeyListener;
import app.galteto.receiver.MindfulnessDialogClickListener;
import app.galteto.receiver.OptionCheckedListener;
import app.galteto.receiver.OptionClickListener;
import app.galteto.receiver.OptionItem;
import app.galteto.receiver.SelectionListener;
import app.intent.DeviceUtils;
import app.settings.EarBudsInfo;
import app.view.PreferenceStore;
import compat.ReceiverCompat;
import options.OptionAdapter;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import java.util.ArrayList;

import logging.Logger2;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

/**
 * Chooses what touch and hold does on each earbud: voice command (1), noise controls (2), volume
 * down or up (3), interpreter (4), mindfulness (5) or Spotify (6); the options that need an app
 * show only while it is installed. Any option of 7 and more opens the app stored for that earbud.
 * The earbuds report the options in the status (touchpadOptionLeft and touchpadOptionRight of
 * the device state); a choice is sent to them at once. Noise controls also
 * chooses the two modes that touch and hold switches between.
 */
public class TouchAndHoldActivity extends ConnectionActivity implements SelectionListener {
    private static final String TAG = "Berry_TouchAndHoldActivity";
    private static final String SPOTIFY_PACKAGE = "com.spotify.music";
    private static final String[] OTHER_OPTION_KEYS = {
            "preference_touchpad_other_option_left.package_name",
            "preference_touchpad_other_option_right.package_name"};

    /** The options 1 to 6 in list order, each visible when it can be used (see refreshOptions). */
    public static ArrayList touchOptions = new ArrayList();

    public final BroadcastDispatcher statusReceiver = new BroadcastDispatcher(3, this);
    public EarBudsInfo earBudsInfo;
    /** The options shown for each earbud, as last taken from the device state. */
    public int leftOption;
    public int rightOption;
    public ArrayList leftOptions = new ArrayList();
    public ArrayList rightOptions = new ArrayList();
    public OptionAdapter leftAdapter;
    public OptionAdapter rightAdapter;
    /** The row parts that hold the noise-controls choices of each earbud, once opened. */
    public View leftOptionView;
    public View rightOptionView;
    /** The earbud whose noise-controls choices are open, or -1. */
    public int detailSide = -1;
    public View noiseControlsView;
    /** Noise canceling and ambient sound. */
    public CheckBox firstChoice;
    /** Noise canceling and off. */
    public CheckBox secondChoice;
    /** Ambient sound and off. */
    public CheckBox thirdChoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_touch_and_hold);
        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        setTitle(StringRes.settings_touchpad_option_menu);
        this.earBudsInfo = Application.coreService.deviceInfo;
        this.leftOption = getOption(this.earBudsInfo, 0);
        this.rightOption = getOption(this.earBudsInfo, 1);
        refreshOptions();
        this.leftAdapter = new OptionAdapter(this.leftOptions, this, 0);
        this.rightAdapter = new OptionAdapter(this.rightOptions, this, 1);
        RecyclerView leftList = (RecyclerView) findViewById(IdRes.left_options_list);
        leftList.setLayoutManager(new LinearLayoutManager(this));
        leftList.setAdapter(this.leftAdapter);
        RecyclerView rightList = (RecyclerView) findViewById(IdRes.right_options_list);
        rightList.setLayoutManager(new LinearLayoutManager(this));
        rightList.setAdapter(this.rightAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        ReceiverCompat.registerReceiver(this, this.statusReceiver, filter, null, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.statusReceiver);
    }

    /** The option of an earbud (0 left, 1 right) in the device state. */
    public static int getOption(EarBudsInfo info, int side) {
        return side == 0 ? info.touchpadOptionLeft : info.touchpadOptionRight;
    }

    /** The name of an option of an earbud (0 left, 1 right). */
    public static String getOptionText(Context context, int side, int option) {
        switch (option) {
            case 1:
                return context.getString(StringRes.touch_and_hold_voice_command);
            case 2:
                return context.getString(StringRes.noise_controls);
            case 3:
                return context.getString(side == 0 ? StringRes.touch_and_hold_volume_down : StringRes.touch_and_hold_volume_up);
            case 4:
                return context.getString(StringRes.touch_and_hold_interpreter);
            case 5:
                return context.getString(StringRes.touch_and_hold_mindfulness);
            case 6:
                return context.getString(StringRes.touch_and_hold_spotify);
            default:
                String packageName = getOtherAppPackage(side);
                try {
                    PackageManager pm = context.getPackageManager();
                    return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    return context.getString(StringRes.touch_and_hold_other_app);
                }
        }
    }

    /**
     * The app stored for an earbud's option of 7 and more: a package name, or
     * "&lt;option&gt;::&lt;package name&gt;".
     */
    private static String getOtherAppPackage(int side) {
        String value = PreferenceStore.getStringFor(OTHER_OPTION_KEYS[side], "", BerryUtil.getCurrentAddress());
        int index = value.indexOf("::");
        return index < 0 ? value : value.substring(index + 2);
    }

    /** Makes the options again: the ones that need an app are visible while it is installed. */
    public static void refreshOptions(Context context) {
        Long spotifyVersion = DeviceUtils.getPackageVersionCode(SPOTIFY_PACKAGE);
        touchOptions.clear();
        touchOptions.add(new OptionItem(1, getOptionText(context, 0, 1), 0, AomManager.isSupported(), null));
        touchOptions.add(new OptionItem(2, getOptionText(context, 0, 2), 1, true, null));
        touchOptions.add(new OptionItem(3, getOptionText(context, 0, 3), 2, true, null));
        touchOptions.add(new OptionItem(4, getOptionText(context, 0, 4), 3, DeviceUtils.isInterpreterReady(),
                getAppIcon(context, "com.samsung.android.app.interpreter")));
        touchOptions.add(new OptionItem(5, getOptionText(context, 0, 5), 4, DeviceUtils.isMindfulnessReady(),
                getAppIcon(context, "com.sec.android.app.shealth")));
        // The same version the core service needs to start Spotify from the earbuds.
        touchOptions.add(new OptionItem(6, getOptionText(context, 0, 6), 5, spotifyVersion != null && spotifyVersion >= 54789462L,
                getAppIcon(context, SPOTIFY_PACKAGE)));
    }

    private static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Options that are not in the list (7 and more) count as usable. */
    private static boolean isUsable(int option) {
        for (Object object : touchOptions) {
            OptionItem item = (OptionItem) object;
            if (item.id == option) {
                return item.visible;
            }
        }
        return true;
    }

    /**
     * An app was installed, changed or removed while the earbuds are connected: an earbud whose
     * option can no longer be used goes back to noise controls (2), and the earbuds are told.
     */
    public static void onPackageChanged(Context context) {
        refreshOptions(context);
        EarBudsInfo info = Application.coreService.deviceInfo;
        int left = info.touchpadOptionLeft;
        int right = info.touchpadOptionRight;
        int newLeft = isUsable(left) ? left : 2;
        int newRight = isUsable(right) ? right : 2;
        Logger2.log(TAG, "onPackageChanged : left " + left + " -> " + newLeft + ", right " + right + " -> " + newRight);
        if (newLeft != left || newRight != right) {
            info.touchpadOptionLeft = newLeft;
            info.touchpadOptionRight = newRight;
            Application.coreService.sendSppMessage(new TouchHoldDefaultMessage((byte) newLeft, (byte) newRight));
        }
    }

    /** Makes both earbuds' rows again from the options and the device state. */
    public final void refreshOptions() {
        refreshOptions(this);
        fillOptions(this.leftOptions, 0);
        fillOptions(this.rightOptions, 1);
    }

    private void fillOptions(ArrayList options, int side) {
        int selected = getOption(this.earBudsInfo, side);
        options.clear();
        for (Object object : touchOptions) {
            OptionItem item = (OptionItem) object;
            if (item.visible) {
                OptionItem sideItem = new OptionItem(item.id, getOptionText(this, side, item.id), item.order, true, item.icon);
                sideItem.selected = item.id == selected;
                options.add(sideItem);
            }
        }
    }

    /** Marks the row of an option as the only selected one and shows the rows again. */
    public static void selectOption(ArrayList options, OptionAdapter adapter, int option) {
        for (Object object : options) {
            OptionItem item = (OptionItem) object;
            item.selected = item.id == option;
        }
        adapter.refresh();
    }

    public final void setLeftOption(int option) {
        setOption(0, option);
    }

    public final void setRightOption(int option) {
        setOption(1, option);
    }

    /** Keeps an earbud's new option in the device state and sends both options to the earbuds. */
    private void setOption(int side, int option) {
        Logger2.log(TAG, "setOption : side " + side + ", option " + option);
        if (side == 0) {
            this.leftOption = option;
            this.earBudsInfo.touchpadOptionLeft = option;
        } else {
            this.rightOption = option;
            this.earBudsInfo.touchpadOptionRight = option;
        }
        if (option != 2 && this.detailSide == side) {
            this.detailSide = -1;
            View optionView = side == 0 ? this.leftOptionView : this.rightOptionView;
            if (optionView != null) {
                optionView.setVisibility(View.GONE);
            }
        }
        Application.coreService.sendSppMessage(new TouchHoldDefaultMessage((byte) this.leftOption, (byte) this.rightOption));
    }

    /**
     * The earbuds report another option for an earbud than the screen showed: its noise-controls
     * choices close unless noise controls is the new option.
     */
    public static void applyOptionChange(TouchAndHoldActivity activity, int oldOption, int newOption, View optionView) {
        if (oldOption == newOption) {
            return;
        }
        Logger2.log(TAG, "applyOptionChange : " + oldOption + " -> " + newOption);
        if (newOption != 2 && optionView != null) {
            optionView.setVisibility(View.GONE);
            int side = optionView == activity.leftOptionView ? 0 : 1;
            if (activity.detailSide == side) {
                activity.detailSide = -1;
            }
        }
    }

    /** Shows the noise-controls choices of an earbud under its row (optionsList). */
    public final void openOptionDetail(LinearLayout optionsList, int side) {
        Logger2.log(TAG, "openOptionDetail : " + side);
        if (this.noiseControlsView == null) {
            this.noiseControlsView = LayoutInflater.from(this).inflate(LayoutRes.touch_and_hold_noise_controls, optionsList, false);
            this.firstChoice = (CheckBox) this.noiseControlsView.findViewById(IdRes.noise_controls_first_choice);
            this.secondChoice = (CheckBox) this.noiseControlsView.findViewById(IdRes.noise_controls_second_choice);
            this.thirdChoice = (CheckBox) this.noiseControlsView.findViewById(IdRes.noise_controls_third_choice);
            this.noiseControlsView.findViewById(IdRes.noise_controls_first_layout).setOnClickListener(new OptionClickListener(this, 1));
            this.noiseControlsView.findViewById(IdRes.noise_controls_second_layout).setOnClickListener(new OptionClickListener(this, 2));
            this.noiseControlsView.findViewById(IdRes.noise_controls_third_layout).setOnClickListener(new OptionClickListener(this, 0));
        }
        ViewGroup parent = (ViewGroup) this.noiseControlsView.getParent();
        if (parent != null) {
            parent.removeView(this.noiseControlsView);
        }
        optionsList.addView(this.noiseControlsView);
        optionsList.setVisibility(View.VISIBLE);
        this.detailSide = side;
        if (side == 0) {
            this.leftOptionView = optionsList;
        } else {
            this.rightOptionView = optionsList;
        }
        boolean[] modes = getNoiseControlModes(this.earBudsInfo, side);
        this.firstChoice.setOnCheckedChangeListener(null);
        this.secondChoice.setOnCheckedChangeListener(null);
        this.thirdChoice.setOnCheckedChangeListener(null);
        this.firstChoice.setChecked(modes[0] && modes[1]);
        this.secondChoice.setChecked(modes[0] && modes[2]);
        this.thirdChoice.setChecked(modes[1] && modes[2]);
        this.firstChoice.setOnCheckedChangeListener(new OptionCheckedListener(this, side, 0));
        this.secondChoice.setOnCheckedChangeListener(new OptionCheckedListener(this, side, 1));
        this.thirdChoice.setOnCheckedChangeListener(new OptionCheckedListener(this, side, 2));
    }

    /**
     * Mindfulness starts content in the Health app, so choosing it asks first; the dialog's
     * positive button selects it and opens the app.
     */
    public final void confirmOptionChange(LinearLayout optionsList, int side) {
        Logger2.log(TAG, "show mindfulnessDialog : " + side);
        new AlertDialog.Builder(this)
                .setTitle(StringRes.touch_and_hold_mindfulness_dialog_title)
                .setMessage(StringRes.touch_and_hold_mindfulness_dialog_message)
                .setPositiveButton(StringRes.touch_and_hold_mindfulness_dialog_open, new MindfulnessDialogClickListener(this, side))
                .setNegativeButton(StringRes.cancel, new DialogButtonListener(1))
                .setOnKeyListener(new DialogKeyListener(1))
                .show();
    }

    /**
     * The noise-control modes (noise canceling, ambient sound, off) that touch and hold switches
     * between on an earbud. From status revision 5 the left earbud has its own; before that both
     * earbuds use the same ones.
     */
    public static boolean[] getNoiseControlModes(EarBudsInfo info, int side) {
        if (side == 0 && info.extendedRevision >= 5) {
            return new boolean[]{info.leftTouchAndHoldAnc, info.leftTouchAndHoldAmbient, info.leftTouchAndHoldOff};
        }
        return new boolean[]{info.touchAndHoldAnc, info.touchAndHoldAmbient, info.touchAndHoldOff};
    }

    /** Keeps the noise-control modes of an earbud that its checked choice stands for. */
    public static void updateCheckBoxEnabled(TouchAndHoldActivity activity, int side, boolean anc, boolean ambient, boolean off) {
        EarBudsInfo info = activity.earBudsInfo;
        Logger2.log(TAG, "updateCheckBoxEnabled : side " + side + ", anc " + anc + ", ambient " + ambient + ", off " + off);
        if (side == 0 && info.extendedRevision >= 5) {
            info.leftTouchAndHoldAnc = anc;
            info.leftTouchAndHoldAmbient = ambient;
            info.leftTouchAndHoldOff = off;
        } else {
            info.touchAndHoldAnc = anc;
            info.touchAndHoldAmbient = ambient;
            info.touchAndHoldOff = off;
        }
    }

    /** Checks one of the three choices and clears the others. */
    public static void updateCheckBoxChecked(TouchAndHoldActivity activity, int side, boolean first, boolean second, boolean third) {
        activity.firstChoice.setChecked(first);
        activity.secondChoice.setChecked(second);
        activity.thirdChoice.setChecked(third);
    }
}
