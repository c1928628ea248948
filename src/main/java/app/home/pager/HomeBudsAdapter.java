/*
 * Binds the home pager, where each DeviceRecord in items becomes one page. onCreateViewHolder
 * inflates the page layout once and caches its child views in a HomeBudsViewHolder, and
 * onBindViewHolder fills them. A record for another device gets only its stored preview image. The
 * current device's page is built from the static CoreService state: earbud and case battery texts,
 * the device title, and an app-bar button that follows the connection state. getBatteryColor and
 * LowBatterySpan share the under-10 low-battery threshold. connectFailed is read and then cleared
 * on every bind of the current device's page, so a failure message shows at most once.
 */
package app.home.pager;

import app.syvelor.CoreService;

import app.res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import app.res.DimenIds;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DeviceRecord;

import app.filter.DatabaseConfiguration;

import app.onboarding.ActionClickListener;

import app.settings.EarBudsInfo;

import appregistry.AppInfo;

import app.intent.DeviceUtils;

import text.TextBuilder;

import berry.dashboard.DashboardHelper;

import app.common.AppHelper;

import com.samsung.accessory.hearablemgr.Application;

import app.devicename.DeviceNameStore;

import java.util.ArrayList;
import java.util.Locale;

import logging.LogUtil;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import logging.Logger2;

import applog.AppLog;

import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

public final class HomeBudsAdapter extends Adapter {
    /**
     * DeviceRecord entries, one per page, read by position and cast without checks; it must be set
     * before the adapter is attached, because getItemCount reads its size.
     */
    public ArrayList items;
    /**
     * When true, the next bind of the current device's disconnected page shows the
     * couldn't-connect text with a try-again button; that bind then resets it to false.
     */
    public boolean connectFailed;
    /**
     * Used for inflation, strings and battery colours, so it must be non-null before the first
     * view holder is created.
     */
    public Context context;
    /**
     * Only read for the FOTA button's top margin, so it is needed only when that branch runs.
     */
    public Activity activity;
    public DatabaseConfiguration presenter;

    /**
     * The count comes straight from items, so the page count follows whatever the list holds at
     * the time RecyclerView asks.
     */
    @Override
    public final int getItemCount() {
        Logger2.log("Berry_ViewPagerAdapter", "getItemCount: " + items.size());
        return items.size();
    }

    /**
     * Views are recycled, so every branch that shows a view somewhere must hide it on the other
     * paths too. The early return for other devices only makes three containers invisible and
     * leaves their children as an earlier bind set them.
     */
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        HomeBudsViewHolder viewHolder = (HomeBudsViewHolder) holder;
        Logger2.log("Berry_ViewPagerAdapter", "onBindViewHolder");
        DeviceRecord record = (DeviceRecord) items.get(position);

        // Other devices only show their stored preview image
        if (!record.deviceId.equals(AppInfo.getCurrentDeviceId())) {
            // The stored bytes are decoded on each bind, and a null image throws. Undecodable
            // bytes give a null bitmap, which clears the image.
            viewHolder.budsPreviewBg.setImageBitmap(BitmapFactory.decodeByteArray(record.image, 0, record.image.length));
            // INVISIBLE keeps the layout space of the battery, title and button areas, so the
            // preview image keeps the position it has on the current device's page.
            viewHolder.batteryInfoFrame.setVisibility(View.INVISIBLE);
            viewHolder.appNameText.setVisibility(View.INVISIBLE);
            viewHolder.appBarButtonRow.setVisibility(View.INVISIBLE);
            return;
        }

        // The current device never uses the record's stored bytes; its image comes from
        // HomeActivityModel with a null argument.
        viewHolder.budsPreviewBg.setImageResource(HomeActivityModel.getDeviceImageResource(null));

        // Battery and connection values are read from the static Application.coreService rather
        // than from the record, so the page shows live changes only after a rebind.
        CoreService coreService = Application.coreService;
        EarBudsInfo earbudsInfo = coreService.deviceInfo;
        // These log lines dump every input of the battery logic and change nothing in the layout.
        Log.i("Berry_ViewPagerAdapter", "updateBatteryInfo() :");
        Log.i("Berry_ViewPagerAdapter", " - isConnected = " + coreService.isConnected());
        Log.i("Berry_ViewPagerAdapter", " - isExtendedStatusReady = " + coreService.backgroundFotaActive);
        Log.i("Berry_ViewPagerAdapter", " - batteryL = " + earbudsInfo.batteryL);
        Log.i("Berry_ViewPagerAdapter", " - batteryR = " + earbudsInfo.batteryR);
        Log.i("Berry_ViewPagerAdapter", " - batteryI = " + earbudsInfo.batteryIntegrated);
        Log.i("Berry_ViewPagerAdapter", " - batteryCase = " + earbudsInfo.batteryCase);
        Log.i("Berry_ViewPagerAdapter", " - isCoupled = " + earbudsInfo.coupled);
        Log.i("Berry_ViewPagerAdapter", " - placementL = " + earbudsInfo.placementLeft);
        Log.i("Berry_ViewPagerAdapter", " - placementR = " + earbudsInfo.placementRight);
        Log.i("Berry_ViewPagerAdapter", " - deviceColor = " + earbudsInfo.deviceColor);
        String description;
        int visibility;
        int visibility2;
        int visibility3;
        boolean isRtl;
        // This locale formats every percentage, while the text-direction checks below use
        // Locale.getDefault() on their own.
        Locale locale = DeviceUtils.getLocale();
        // Both conditions must hold for any battery text. An integrated level above 0 takes
        // precedence over the L/R levels. When all three levels are 0 or below, the earbud views
        // are hidden.
        if (coreService.isConnected() && coreService.backgroundFotaActive) {
            // Integrated level: in left-to-right layouts the primary text is just "L • " and the
            // secondary is "R n%", both built from the same level. For example, batteryIntegrated
            // 7 gives "L • " and "R 7%", and both texts and both charging-icon tints use the low
            // colour.
            if (earbudsInfo.batteryIntegrated > 0) {
                viewHolder.earbudsBatteryImage.setImageResource(DrawableRes.ic_battery_left);
                viewHolder.earbudsBatteryLayout.setVisibility(View.VISIBLE);
                viewHolder.chargingPrimaryImage.setVisibility(earbudsInfo.leftCharging ? View.VISIBLE : View.GONE);
                viewHolder.chargingPrimaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryIntegrated)));

                // Right-to-left swaps only the letters, so R comes first and L second; the
                // charging icons still follow leftCharging and rightCharging in the same slots.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    viewHolder.earbudsPrimaryText.setText(new LowBatterySpan("R \u2022 ", earbudsInfo.batteryIntegrated));
                    viewHolder.earbudsPrimaryText.setVisibility(View.VISIBLE);
                    viewHolder.chargingSecondaryImage.setVisibility(earbudsInfo.rightCharging ? View.VISIBLE : View.GONE);
                    viewHolder.chargingSecondaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryIntegrated)));
                    viewHolder.earbudsSecondaryText.setText(new LowBatterySpan(String.format(locale, "L %d%%", earbudsInfo.batteryIntegrated), earbudsInfo.batteryIntegrated));
                    viewHolder.earbudsSecondaryText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.earbudsPrimaryText.setText(new LowBatterySpan("L \u2022 ", earbudsInfo.batteryIntegrated));
                    viewHolder.earbudsPrimaryText.setVisibility(View.VISIBLE);
                    viewHolder.chargingSecondaryImage.setVisibility(earbudsInfo.rightCharging ? View.VISIBLE : View.GONE);
                    viewHolder.chargingSecondaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryIntegrated)));
                    viewHolder.earbudsSecondaryText.setText(new LowBatterySpan(String.format(locale, "R %d%%", earbudsInfo.batteryIntegrated), earbudsInfo.batteryIntegrated));
                    viewHolder.earbudsSecondaryText.setVisibility(View.VISIBLE);
                }
                viewHolder.earbudsBatteryFocus.setContentDescription(String.format(locale, context.getString(StringRes.battery_percent), earbudsInfo.batteryIntegrated));
                Log.i("Berry_ViewPagerAdapter", "batteryInfoI = ");
            } else if (earbudsInfo.batteryL > 0 && earbudsInfo.batteryR > 0) {
                viewHolder.earbudsBatteryImage.setImageResource(DrawableRes.ic_battery_left);
                viewHolder.earbudsBatteryLayout.setVisibility(View.VISIBLE);
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    isRtl = true;
                } else {
                    isRtl = false;
                }

                // Right-to-left puts R in the primary slot and L in the secondary one, and each
                // charging icon follows its own side's charging flag.
                if (isRtl) {
                    viewHolder.chargingPrimaryImage.setVisibility(earbudsInfo.rightCharging ? View.VISIBLE : View.GONE);
                    viewHolder.chargingPrimaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryR)));
                    viewHolder.earbudsPrimaryText.setText(TextUtils.concat(new LowBatterySpan(String.format(locale, "R %d%%", earbudsInfo.batteryR), earbudsInfo.batteryR), " \u2022 "));
                    viewHolder.earbudsPrimaryText.setVisibility(View.VISIBLE);

                    viewHolder.chargingSecondaryImage.setVisibility(earbudsInfo.leftCharging ? View.VISIBLE : View.GONE);
                    viewHolder.chargingSecondaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryL)));
                    viewHolder.earbudsSecondaryText.setText(new LowBatterySpan(String.format(locale, "L %d%%", earbudsInfo.batteryL), earbudsInfo.batteryL));
                    viewHolder.earbudsSecondaryText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.chargingPrimaryImage.setVisibility(earbudsInfo.leftCharging ? View.VISIBLE : View.GONE);
                    viewHolder.chargingPrimaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryL)));
                    viewHolder.earbudsPrimaryText.setText(TextUtils.concat(new LowBatterySpan(String.format(locale, "L %d%%", earbudsInfo.batteryL), earbudsInfo.batteryL), " \u2022 "));
                    viewHolder.earbudsPrimaryText.setVisibility(View.VISIBLE);

                    viewHolder.chargingSecondaryImage.setVisibility(earbudsInfo.rightCharging ? View.VISIBLE : View.GONE);
                    viewHolder.chargingSecondaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryR)));
                    viewHolder.earbudsSecondaryText.setText(new LowBatterySpan(String.format(locale, "R %d%%", earbudsInfo.batteryR), earbudsInfo.batteryR));
                    viewHolder.earbudsSecondaryText.setVisibility(View.VISIBLE);
                }
                // The spoken description goes on the focus wrapper and formats both levels into
                // one string, left first.
                viewHolder.earbudsBatteryFocus.setContentDescription(String.format(locale, context.getString(StringRes.remaining_battery_both), earbudsInfo.batteryL, earbudsInfo.batteryR));
                LogUtil.appendAndLog(new StringBuilder("batteryInfo LR = ").append(earbudsInfo.batteryL).append(","), earbudsInfo.batteryR, "Berry_ViewPagerAdapter");
            } else if (earbudsInfo.batteryL > 0) {
                viewHolder.earbudsBatteryImage.setImageResource(DrawableRes.ic_battery_left);
                viewHolder.earbudsBatteryLayout.setVisibility(View.VISIBLE);
                viewHolder.chargingPrimaryImage.setVisibility(earbudsInfo.leftCharging ? View.VISIBLE : View.GONE);
                viewHolder.chargingPrimaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryL)));
                viewHolder.earbudsPrimaryText.setText(new LowBatterySpan(String.format(locale, "L %d%%", earbudsInfo.batteryL), earbudsInfo.batteryL));
                viewHolder.earbudsPrimaryText.setVisibility(View.VISIBLE);
                viewHolder.chargingSecondaryImage.setVisibility(View.GONE);
                viewHolder.earbudsSecondaryText.setVisibility(View.GONE);
                viewHolder.earbudsBatteryFocus.setContentDescription(String.format(locale, context.getString(StringRes.remaining_battery_left_only), earbudsInfo.batteryL));
                Log.i("Berry_ViewPagerAdapter", "batteryInfoL = ");
            } else if (earbudsInfo.batteryR > 0) {
                viewHolder.earbudsBatteryImage.setImageResource(DrawableRes.ic_battery_right);
                viewHolder.earbudsBatteryLayout.setVisibility(View.VISIBLE);
                viewHolder.chargingPrimaryImage.setVisibility(earbudsInfo.rightCharging ? View.VISIBLE : View.GONE);
                viewHolder.chargingPrimaryImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryR)));
                viewHolder.earbudsPrimaryText.setText(new LowBatterySpan(String.format(locale, "R %d%%", earbudsInfo.batteryR), earbudsInfo.batteryR));
                viewHolder.earbudsPrimaryText.setVisibility(View.VISIBLE);
                viewHolder.chargingSecondaryImage.setVisibility(View.GONE);
                viewHolder.earbudsSecondaryText.setVisibility(View.GONE);
                viewHolder.earbudsBatteryFocus.setContentDescription(String.format(locale, context.getString(StringRes.remaining_battery_right_only), earbudsInfo.batteryR));
                Log.i("Berry_ViewPagerAdapter", "batteryInfoR = ");
            } else {
                viewHolder.earbudsBatteryLayout.setVisibility(View.GONE);
                viewHolder.chargingPrimaryImage.setVisibility(View.GONE);
                viewHolder.earbudsPrimaryText.setVisibility(View.GONE);
                viewHolder.chargingSecondaryImage.setVisibility(View.GONE);
                viewHolder.earbudsSecondaryText.setVisibility(View.GONE);
                viewHolder.earbudsBatteryFocus.setContentDescription(null);
            }
        } else {
            // Not connected, or the flag is false: the same views are hidden, but the earbud
            // description keeps its old text. The focus wrapper itself is hidden further down,
            // because its texts are now gone.
            viewHolder.earbudsBatteryLayout.setVisibility(View.GONE);
            viewHolder.chargingPrimaryImage.setVisibility(View.GONE);
            viewHolder.earbudsPrimaryText.setVisibility(View.GONE);
            viewHolder.chargingSecondaryImage.setVisibility(View.GONE);
            viewHolder.earbudsSecondaryText.setVisibility(View.GONE);
        }
        // The case row needs the same two conditions plus a placement value of 3 or more on either
        // side. The end margin copies the earbud primary text's visibility, so this block must run
        // after the earbud branches.
        if (coreService.isConnected() && coreService.backgroundFotaActive && (earbudsInfo.placementLeft >= 3 || earbudsInfo.placementRight >= 3)) {
            viewHolder.batteryEndMargin.setVisibility(viewHolder.earbudsPrimaryText.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            viewHolder.caseBatteryLayout.setVisibility(View.VISIBLE);
            ImageView imageView = viewHolder.chargingCaseImage;
            boolean caseCharging = earbudsInfo.caseCharging;
            imageView.setVisibility(caseCharging ? View.VISIBLE : View.GONE);
            viewHolder.chargingCaseImage.setImageTintList(ColorStateList.valueOf(getBatteryColor(earbudsInfo.batteryCase)));
            // There is no positive-level check here, so a case level of 0 shows as "0%". For
            // example, 5 gives "5%" in the low colour and a low-tinted charging icon.
            viewHolder.caseBatteryText.setText(new LowBatterySpan(String.format(locale, "%d%%", earbudsInfo.batteryCase), earbudsInfo.batteryCase));
            viewHolder.caseBatteryText.setVisibility(View.VISIBLE);
            viewHolder.caseBatteryFocus.setContentDescription(String.format(locale, context.getString(StringRes.case_d_percent), earbudsInfo.batteryCase));
        } else {
            // The case views are hidden, but caseBatteryFocus keeps its earlier description; its
            // visibility is reset below from caseBatteryText.
            viewHolder.batteryEndMargin.setVisibility(View.GONE);
            viewHolder.caseBatteryLayout.setVisibility(View.GONE);
            viewHolder.chargingCaseImage.setVisibility(View.GONE);
            viewHolder.caseBatteryText.setVisibility(View.GONE);
        }
        // State value 2 is the one the button logic below logs as connected. The battery row also
        // needs the flag, and the FOTA branch below can force it visible again.
        if (Application.coreService.getConnectionStateValue() == 2 && Application.coreService.backgroundFotaActive) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        viewHolder.batteryInfoLayout.setVisibility(visibility);

        // The focus wrappers copy their texts' visibility, so these reads depend on every
        // visibility set above; a wrapper shows only when it has visible text to describe.
        if (viewHolder.earbudsPrimaryText.getVisibility() == View.VISIBLE || viewHolder.earbudsSecondaryText.getVisibility() == View.VISIBLE) {
            visibility2 = View.VISIBLE;
        } else {
            visibility2 = View.GONE;
        }

        if (viewHolder.caseBatteryText.getVisibility() == View.VISIBLE) {
            visibility3 = View.VISIBLE;
        } else {
            visibility3 = View.GONE;
        }
        viewHolder.earbudsBatteryFocus.setVisibility(visibility2);
        viewHolder.caseBatteryFocus.setVisibility(visibility3);

        // The title starts as the device_name string and gets the lost_mode string appended in
        // parentheses in lost-device mode. A non-empty custom name replaces it whole, which drops
        // that suffix too.
        viewHolder.appNameText.setVisibility(View.VISIBLE);
        description = context.getString(StringRes.device_name);
        if (AppHelper.isLostDeviceMode()) {
            description = TextBuilder.concat(description, "(").append(context.getString(StringRes.lost_mode)).append(")").toString();
        }
        // Any Throwable from the custom-name lookup is logged and the default title is kept, so
        // the title is always set.
        try {
            String alias = DeviceNameStore.getCustomName(AppInfo.getCurrentDeviceId());
            if (!TextUtils.isEmpty(alias)) {
                description = alias;
            }
        } catch (Throwable th) {
            AppLog.logException("setTitle() : Exception : ", "Berry_ViewPagerAdapter", th);
        }
        viewHolder.appNameText.setText(description);
        viewHolder.batteryInfoFrame.setVisibility(View.VISIBLE);
        Log.i("Berry_ViewPagerAdapter", "updateLayoutButton()");

        // isSet is always true, so the button is re-enabled on every bind; only the connecting
        // states below disable it again.
        boolean isSet = true;
        viewHolder.appBarButtonLayout.setEnabled(isSet);
        // Connected: the buds area replaces the button unless a FOTA update is flagged, which
        // brings the button back as an update button and hides the title. If neither condition
        // holds, the button row keeps its earlier visibility.
        if (Application.coreService.getConnectionStateValue() == 2) {
            viewHolder.budsLayout.setVisibility(View.VISIBLE);
            viewHolder.appBarButtonLayout.setVisibility(View.GONE);
            Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): State connected");
            if (DashboardHelper.getCheckFotaUpdate2()) {
                Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): Fota update");
                viewHolder.appBarButtonLayout.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder.appBarButtonLayout.getLayoutParams();
                // The top margin is read through activity each time this branch runs, so activity
                // must be set by then.
                layoutParams.topMargin = this.activity.getResources().getDimensionPixelSize(DimenIds.main_info_fota_update);
                viewHolder.appBarButtonLayout.setLayoutParams(layoutParams);
                viewHolder.appNameText.setVisibility(View.GONE);
                viewHolder.batteryInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.batteryFocus.setVisibility(View.VISIBLE);
                viewHolder.appBarButtonRow.setVisibility(View.VISIBLE);
                viewHolder.appBarButtonText.setText(StringRes.update_buds);
                viewHolder.appBarDescription.setVisibility(View.GONE);
                viewHolder.appBarButtonText.setVisibility(View.VISIBLE);
                viewHolder.appBarProgressbar.setVisibility(View.GONE);
                Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): FotaUpdate : Done");
            } else if (Application.coreService.backgroundFotaActive) {
                Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): set ViewPager");
                viewHolder.appBarButtonRow.setVisibility(View.GONE);
                viewHolder.appNameText.setVisibility(View.VISIBLE);
                viewHolder.batteryInfoLayout.setVisibility(View.VISIBLE);
                viewHolder.batteryFocus.setVisibility(View.VISIBLE);
            }
        } else {
            // Not connected: the button row shows a description, plus either a try-again button
            // after a flagged failure or a connect button worded for a tablet or a phone.
            viewHolder.appBarButtonLayout.setVisibility(View.VISIBLE);
            viewHolder.budsLayout.setVisibility(View.GONE);
            Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): Disconnect");
            Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): Need to Try Again : " + connectFailed);
            viewHolder.appBarButtonRow.setVisibility(View.VISIBLE);
            viewHolder.appBarDescription.setVisibility(View.VISIBLE);
            if (connectFailed) {
                viewHolder.appBarDescription.setText(StringRes.couldn_t_connect_to_your_earbuds);
                viewHolder.appBarButtonText.setText(StringRes.try_again);
            } else {
                int i;
                if (DeviceUtils.isTablet()) {
                    i = StringRes.your_earbuds_are_t_connected_to_your_tablet;
                } else {
                    i = StringRes.your_earbuds_are_t_connected_to_your_phone;
                }
                viewHolder.appBarDescription.setText(i);
                viewHolder.appBarButtonText.setText(StringRes.connect);
            }
            // States 1 and 3: a connection attempt is in progress
            if (Application.coreService.getConnectionStateValue() == 1 || Application.coreService.getConnectionStateValue() == 3) {
                Log.i("Berry_ViewPagerAdapter", "updateLayoutButton(): State: " + Application.coreService.getConnectionStateValue());
                // Connecting overrides whichever description was set above. The text is made
                // INVISIBLE, keeping its space, while the progress bar shows and the button is
                // disabled.
                viewHolder.appBarDescription.setText(StringRes.connecting_to_your_earbuds);
                viewHolder.appBarButtonText.setVisibility(View.INVISIBLE);
                viewHolder.appBarProgressbar.setVisibility(View.VISIBLE);
                viewHolder.appBarButtonLayout.setEnabled(false);
                Log.i("Berry_ViewPagerAdapter", "updateAppBarLayout - mAppBarSeslbar loading");
            } else {
                viewHolder.appBarButtonText.setVisibility(View.VISIBLE);
                viewHolder.appBarProgressbar.setVisibility(View.GONE);
            }
        }
        // Cleared on every bind of the current device's page, connected or not, so a flagged
        // failure is shown at most once.
        this.connectFailed = false;
        // A new listener is attached on each bind, with action code 22 and this adapter as its
        // arguments.
        viewHolder.appBarButtonLayout.setOnClickListener(new ActionClickListener(22, this));
    }

    /**
     * Inflates the page without attaching it to the RecyclerView and looks up its views once, so
     * binding only reads holder fields. The view type argument is ignored, so every item shares
     * this layout.
     */
    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int arg2) {
        Logger2.log("Berry_ViewPagerAdapter", "onCreateViewHolder");
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.home_image_area, recyclerView, false);
        HomeBudsViewHolder budsViewHolder = new HomeBudsViewHolder(rootView);
        budsViewHolder.budsLayout = rootView.findViewById(IdRes.home_buds_layout);
        budsViewHolder.budsPreviewBg = rootView.findViewById(IdRes.buds_preview_bg);
        budsViewHolder.appNameText = rootView.findViewById(IdRes.text_app_name_large);
        budsViewHolder.batteryInfoFrame = rootView.findViewById(IdRes.frame_animated_layout_battery_info);
        budsViewHolder.batteryInfoLayout = rootView.findViewById(IdRes.animated_layout_battery_info);
        budsViewHolder.earbudsBatteryLayout = rootView.findViewById(IdRes.layout_battery_earbuds);
        budsViewHolder.caseBatteryLayout = rootView.findViewById(IdRes.layout_battery_case);
        budsViewHolder.earbudsBatteryImage = rootView.findViewById(IdRes.image_battery_earbuds);
        budsViewHolder.chargingPrimaryImage = rootView.findViewById(IdRes.image_battery_charging_primary);
        budsViewHolder.chargingSecondaryImage = rootView.findViewById(IdRes.image_battery_charging_secondary);
        budsViewHolder.chargingCaseImage = rootView.findViewById(IdRes.image_battery_charging_case);
        rootView.findViewById(IdRes.image_case_home);
        budsViewHolder.earbudsPrimaryText = rootView.findViewById(IdRes.text_battery_earbuds_primary);
        budsViewHolder.earbudsSecondaryText = rootView.findViewById(IdRes.text_battery_earbuds_secondary);
        budsViewHolder.caseBatteryText = rootView.findViewById(IdRes.text_battery_case);
        budsViewHolder.earbudsBatteryFocus = rootView.findViewById(IdRes.view_earbuds_battery_focus);
        budsViewHolder.caseBatteryFocus = rootView.findViewById(IdRes.view_case_battery_focus);
        budsViewHolder.batteryEndMargin = rootView.findViewById(IdRes.view_text_battery_end_margin);
        budsViewHolder.appBarButtonLayout = rootView.findViewById(IdRes.app_bar_button_layout);
        budsViewHolder.appBarButtonText = rootView.findViewById(IdRes.app_bar_button_text);
        budsViewHolder.appBarDescription = rootView.findViewById(IdRes.app_bar_description);
        budsViewHolder.appBarProgressbar = rootView.findViewById(IdRes.app_bar_progressbar);
        budsViewHolder.appBarButtonRow = rootView.findViewById(IdRes.layout_button_app_bar);
        budsViewHolder.batteryFocus = rootView.findViewById(IdRes.layout_battery_focus);

        return budsViewHolder;
    }

    /**
     * Returns the low-battery colour for levels under 10 and the home battery colour otherwise;
     * for example, 9 is low and 10 is normal. It resolves the colour through context, while
     * LowBatterySpan resolves the same low colour through Application.instance.
     */
    public final int getBatteryColor(int batteryLevel) {
        int colorResId;
        if (batteryLevel < 10) {
            colorResId = ColorRes.color_battery_text_low;
        } else {
            colorResId = ColorRes.color_home_battery;
        }
        return context.getColor(colorResId);
    }
}
