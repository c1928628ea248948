/*
 * One class, keyed by an int kind, implements many small callback interfaces at once. It returns
 * fixed string resource ids, builds empty ArrayLists as an object constructor, reads FlaggedItem
 * fields and ignores list progress callbacks; for kind 24 it also assembles the licence agreement
 * text. The static helpers work on DeviceRecord objects: they find a device by address, test
 * connection and setup state, and switch the active band device. Switching saves the address,
 * disconnects other devices, may post a last-launched update and then connects. Only toString
 * reads kind; each constructor fixes it, to 1, 22, 12 or the value passed to the int constructor.
 */
package app.heartbeat;

import agreement.AgreementText;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.core.RoutineHolder;
import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.onboarding.CountryResolver;
import app.util.MiscUtilsKt;
import app.view.PreferenceStore;

import appregistry.AppInfo;
import appregistry.DeviceRecord;

import checks.Preconditions;

import com.bumptech.glide.manager.l_2;
import com.google.gson.internal.ObjectConstructor;
import com.samsung.accessory.hearablemgr.Application;

import failure.FailureHandler;
import failure.HandledFailure;

import fota.FotaUiStrings;
import notificationmodel.NotificationId;

import fota.FotaStage;

import items.FlaggedItem;

import listupdate.RangeCallback;

import logging.DebugLog;

import notices.NoticeEntry;

import ranges.StringUtils;

import registration.RegistrationCallback;

import res.StringRes;

import storage.StorageDefaults;
import storage.StorageProvider;

import text.TextBuilder;

import applog.AppLog;

import alrenia.tasks.BluetoothDeviceChecker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CompositeHelper implements AgreementText, FotaUiStrings, l_2, ObjectConstructor, RegistrationCallback, RangeCallback, FailureHandler {
    /**
     * Selects what toString produces: 24 gives the agreement text and any other value gives
     * Object's default text.
     */
    public final int kind;

    public CompositeHelper(int kind) {
        this.kind = kind;
    }

    /**
     * True only when secondCount is exactly 2; a null count gives false rather than an unboxing
     * exception.
     */
    public static boolean isConnected(DeviceRecord record) {
        Integer secondCount = record.secondCount;
        return secondCount != null && secondCount.intValue() == 2;
    }

    public static String replaceAccountName(String text) {
        // replaceAll takes a regex, but the pattern has no special characters, so it matches the
        // phrase literally; when the flag is off the text is returned unchanged.
        return DeviceUtils.useAlternateAccountName() ? text.replaceAll("Vendor Account", "Device account") : text;
    }

    /**
     * Linear scan that returns the first device whose address matches by DeviceUtils.sameAddress,
     * or null for an empty list or no match.
     */
    public static final DeviceRecord findDeviceByAddress(String address, List devices) {
        Iterator iterator = devices.iterator();
        DeviceRecord device;
        while (iterator.hasNext()) {
            device = (DeviceRecord) iterator.next();
            String candidateAddress = device.fourth;
            // Each candidate's address goes through checkNotNull before it is compared, so a
            // device with a null address is rejected there rather than skipped.
            Preconditions.checkNotNull(candidateAddress);
            if (DeviceUtils.sameAddress(address, candidateAddress)) {
                return device;
            }
        }
        device = null;
        return device;
    }

    public static final boolean isSetupWizardPending(DeviceRecord record) {
        // True only when the record's address differs from the last launched address and the
        // per-address "preference_setup_wizard.done" flag is set, which defaults to false. A null
        // record is turned into the text "null" by String.valueOf before the comparison.
        return !DeviceUtils.sameAddress(String.valueOf(record != null ? record.fourth : null), AppInfo.getLastLaunchedAddress()) && PreferenceStore.getBoolean("preference_setup_wizard.done", record != null ? record.fourth : null, false);
    }

    public static final void switchBandManager(ArrayList devices, DeviceRecord record) {
        Preconditions.checkNotNull(record);
        String address = record.fourth;
        Log.e("Berry_BgSwitchingManager", "SWITCHING : " + AddressMasker.mask(String.valueOf(address)));
        // String.valueOf turns a null address into "null" (length 4), so the empty-address log
        // line runs only for an empty string, and a null address is saved as "null".
        String s = String.valueOf(address);
        int length = s.length();
        int matched = 0;
        if (length == 0) {
            Log.e("Berry_UhmFwUtil", "setLastLaunchDeviceId() : address == null");
        } else {
            PreferenceStore.putString("launch_activity.last_bt_address", s, "manager", false);
        }
        // Other devices are disconnected before the active device is looked up and before the new
        // connection starts.
        Application.coreService.disconnectOtherDevice2(String.valueOf(address));
        Iterator iterator = devices.iterator();
        Boolean nullBoolean;
        DeviceRecord activeDevice;
        Integer firstCountValue;
        // Find the first device whose firstCount is 1.
        do {
            boolean hasNext = iterator.hasNext();
            nullBoolean = null;
            if (!hasNext) {
                activeDevice = null;
                break;
            }
            activeDevice = (DeviceRecord) iterator.next();
            firstCountValue = activeDevice.firstCount;
        } while (firstCountValue == null || firstCountValue.intValue() != 1);
        if (activeDevice != null) {
            SimpleDateFormat dateFormat = BluetoothDeviceChecker.dateFormat;
            if ("com.samsung.accessory.berrymgr".equals(activeDevice.first)) {
                String activeAddress = activeDevice.fourth;
                // Matched only when that device's address is non-null and sameAddress reports it
                // differs from the address being switched to, that is when the active berry device
                // is another device.
                if (activeAddress != null ? Preconditions.areEqual(address != null ? Boolean.valueOf(DeviceUtils.sameAddress(activeAddress, address)) : nullBoolean, Boolean.FALSE) : false) {
                    matched = 1;
                }
            }
        }
        // The last launched flag moves only when matched; the connection starts on every call.
        if (matched != 0) {
            Log.e("Berry_BgSwitchingManager", "LAST_LAUNCHED : " + AddressMasker.mask(AppInfo.getLastLaunchedAddress()));
            Application.routineReceiverManager.postUpdateLastLaunchDevice();
        }
        Application.coreService.connectToDevice2();
    }

    // Reads a zero-terminated byte string.
    public static final String bytesToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            if (value == 0) {
                break;
            }
            // The byte is sign-extended before masking, so 0x41 gives 'A', but a byte of -1 gives
            // the char 0xFFFF, not 0xFF.
            builder.append((char) ((short) value & 0xffff));
        }
        String result = builder.toString();
        // The result is checked for non-null under the label "toString(...)" before it is
        // returned.
        Preconditions.checkExpressionNotNull(result, "toString(...)");
        return result;
    }

    @Override
    public int getCautionBandStringRes() {
        return StringRes.STR_ACCESSORY_CAUTION_BAND;
    }

    @Override
    public int getLowMemoryDownloadStringRes() {
        return StringRes.STR_ACCESSORY_LOW_MEMORY_DOWNLOAD_PHONE_BAND;
    }

    public int getCountFromItem(Object item) {
        // The cast throws ClassCastException for anything that is not a FlaggedItem; isItemFlagged
        // below casts the same way.
        return ((FlaggedItem) item).count;
    }

    @Override
    public int getCautionBackupStringRes() {
        return StringRes.STR_ACCESSORY_CAUTION_BACKUP_BAND;
    }

    @Override
    public int getCopyRetryLaterStringRes() {
        return StringRes.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
    }

    @Override
    public int getCautionSettingsStringRes() {
        return StringRes.STR_ACCESSORY_CAUTION_SETTINGS_MAY_CHANGE_BAND;
    }

    @Override
    public int getLowMemoryTitleStringRes() {
        return StringRes.STR_ACCESSORY_LOW_MEMORY_TITLE_BAND;
    }

    @Override
    public Object construct() {
        // Returns a new empty mutable list on every call, so callers never share an instance.
        return new ArrayList<>();
    }

    @Override
    public boolean shouldShowBand() {
        return false;
    }

    public boolean isItemFlagged(Object item) {
        return ((FlaggedItem) item).flagged;
    }

    public boolean hasSpannableText(Spannable spannable) {
        return false;
    }

    @Override
    public void onUnregistered() {
        // After logging, two further calls run in this order: one with FotaStage.BACKGROUND, then
        // the low-battery retry check.
        DebugLog.d("Device is not registered, so register first");
        com.bumptech.glide.d_2.J(FotaStage.BACKGROUND);
        MiscUtilsKt.checkLowBatteryRetry();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    public int getCopyRetryLaterTitleRes() {
        return StringRes.STR_ACCESSORY_COPY_RETRY_LATER_BAND;
    }

    @Override
    public void onCopyProgress(int progress, int total) {
    }

    @Override
    public int getNoNotificationId() {
        // Returns -1 rather than a resource id; getNoIconRes does the same.
        return -1;
    }

    @Override
    public int getConnectingStringRes() {
        return StringRes.STR_ACCESSORY_CONNECTING_BAND;
    }

    @Override
    public int getCopyProgressStringRes() {
        return StringRes.STR_ACCESSORY_COPY_PROGRESS_BAND;
    }

    @Override
    public NotificationId getNotificationId() {
        return NotificationId.XDM_NOTIFICATION_ID_NONE;
    }

    @Override
    public int getConnectionFailedStringRes() {
        return StringRes.STR_DM_CONNECTION_FAILED_BAND;
    }

    @Override
    public int getCopyRetryStringRes() {
        return StringRes.STR_ACCESSORY_COPY_RETRY_BAND;
    }

    @Override
    public int getNoIconRes() {
        return -1;
    }

    @Override
    public int getLowBatteryStringRes() {
        return StringRes.STR_ACCESSORY_LOW_BATTERY_BAND;
    }

    @Override
    public int getUpdateErrorTitleRes() {
        return StringRes.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE;
    }

    @Override
    public int getModifiedTitleRes() {
        return StringRes.STR_ACCESSORY_MODIFIED_TITLE_BAND;
    }

    @Override
    public int getUpdateTitleRes() {
        return StringRes.STR_ACCESSORY_UPDATE_TITLE_BAND;
    }

    @Override
    public void onDeviceNotReady() {
        DebugLog.warn("Device is not ready yet");
    }

    @Override
    public void onItemChanged(int position, int count) {
    }

    @Override
    public Object handleFailure(HandledFailure failure) {
        try {
            throw failure;
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    @Override
    public int getConnectionErrorStringRes() {
        return StringRes.STR_ACCESSORY_CONNECTION_FAILED_BAND;
    }

    // Kind 24 builds the end user licence agreement text for the current region.
    @Override
    public String toString() {
        // Only kind 24 builds text; constructors shown set kinds 1, 22 and 12, which fall to the
        // default branch.
        switch (kind) {
            case 24:
                String deviceInfo = DeviceUtils.getRegionCode();
                // US regions start with the A01 notice text followed by a blank line; all others
                // start empty. The region code read here also chooses clause 28 below.
                StringBuilder builder = TextBuilder.startWith(
                        DeviceUtils.isUsRegion(deviceInfo) ? androidx.activity.b_2.k(new StringBuilder(""), (String) new NoticeEntry("A01", com.bumptech.glide.e_2.z()).text, "\n\n") : ""
                );
                int end_user_license_agreement_01 = StringRes.end_user_license_agreement_01;
                StringBuilder builder1 = builder.append(Application.instance.getString(end_user_license_agreement_01));
                int end_user_license_agreement_02 = StringRes.end_user_license_agreement_02;
                StringBuilder builder2 = builder1.append(Application.instance.getString(end_user_license_agreement_02)).append("\n\n");
                int end_user_license_agreement_03 = StringRes.end_user_license_agreement_03;
                StringBuilder builder3 = builder2.append(Application.instance.getString(end_user_license_agreement_03));
                int end_user_license_agreement_04 = StringRes.end_user_license_agreement_04;
                StringBuilder builder4 = builder3.append(Application.instance.getString(end_user_license_agreement_04));
                int end_user_license_agreement_05 = StringRes.end_user_license_agreement_05;
                StringBuilder builder5 = builder4.append(Application.instance.getString(end_user_license_agreement_05));
                int end_user_license_agreement_06 = StringRes.end_user_license_agreement_06;
                StringBuilder builder6 = builder5.append(Application.instance.getString(end_user_license_agreement_06));
                int end_user_license_agreement_07 = StringRes.end_user_license_agreement_07;
                StringBuilder builder7 = builder6.append(Application.instance.getString(end_user_license_agreement_07));
                int end_user_license_agreement_08 = StringRes.end_user_license_agreement_08;
                StringBuilder builder8 = builder7.append(Application.instance.getString(end_user_license_agreement_08));
                int end_user_license_agreement_09 = StringRes.end_user_license_agreement_09;
                StringBuilder builder9 = builder8.append(Application.instance.getString(end_user_license_agreement_09));
                int end_user_license_agreement_10 = StringRes.end_user_license_agreement_10;
                StringBuilder builder10 = builder9.append(Application.instance.getString(end_user_license_agreement_10));
                int end_user_license_agreement_11 = StringRes.end_user_license_agreement_11;
                StringBuilder builder11 = builder10.append(Application.instance.getString(end_user_license_agreement_11));
                int end_user_license_agreement_12 = StringRes.end_user_license_agreement_12;
                StringBuilder builder12 = builder11.append(Application.instance.getString(end_user_license_agreement_12));
                int end_user_license_agreement_13 = StringRes.end_user_license_agreement_13;
                StringBuilder builder13 = builder12.append(Application.instance.getString(end_user_license_agreement_13));
                int end_user_license_agreement_14 = StringRes.end_user_license_agreement_14;
                StringBuilder builder14 = builder13.append(Application.instance.getString(end_user_license_agreement_14));
                int end_user_license_agreement_15 = StringRes.end_user_license_agreement_15;
                StringBuilder builder15 = builder14.append(Application.instance.getString(end_user_license_agreement_15));
                int end_user_license_agreement_16 = StringRes.end_user_license_agreement_16;
                StringBuilder builder16 = builder15.append(Application.instance.getString(end_user_license_agreement_16));
                int end_user_license_agreement_17 = StringRes.end_user_license_agreement_17;
                StringBuilder builder17 = builder16.append(Application.instance.getString(end_user_license_agreement_17));
                int end_user_license_agreement_18 = StringRes.end_user_license_agreement_18;
                StringBuilder builder18 = builder17.append(Application.instance.getString(end_user_license_agreement_18));
                int end_user_license_agreement_19 = StringRes.end_user_license_agreement_19;
                StringBuilder builder19 = builder18.append(Application.instance.getString(end_user_license_agreement_19));
                int end_user_license_agreement_20 = StringRes.end_user_license_agreement_20;
                StringBuilder builder20 = builder19.append(Application.instance.getString(end_user_license_agreement_20));
                int end_user_license_agreement_21 = StringRes.end_user_license_agreement_21;
                StringBuilder builder21 = builder20.append(Application.instance.getString(end_user_license_agreement_21));
                // Clause 22 uses the plain resource when the alternate account name is on,
                // otherwise the _jp variant.
                int resId = DeviceUtils.useAlternateAccountName() ? StringRes.end_user_license_agreement_22 : StringRes.end_user_license_agreement_22_jp;
                StringBuilder builder22 = builder21.append(Application.instance.getString(resId));
                int end_user_license_agreement_23 = StringRes.end_user_license_agreement_23;
                StringBuilder builder23 = builder22.append(Application.instance.getString(end_user_license_agreement_23));
                int end_user_license_agreement_24 = StringRes.end_user_license_agreement_24;
                StringBuilder builder24 = builder23.append(Application.instance.getString(end_user_license_agreement_24));
                int end_user_license_agreement_25 = StringRes.end_user_license_agreement_25;
                StringBuilder builder25 = builder24.append(Application.instance.getString(end_user_license_agreement_25));
                int end_user_license_agreement_26 = StringRes.end_user_license_agreement_26;
                StringBuilder builder26 = builder25.append(Application.instance.getString(end_user_license_agreement_26));
                int end_user_license_agreement_27 = StringRes.end_user_license_agreement_27;
                String s1 = AppLog.appendString(Application.instance, end_user_license_agreement_27, builder26);
                // US regions get the US clause 28; regions that are neither local-terms nor
                // custom-terms get the global one; local or custom terms regions end after clause
                // 27.
                if (DeviceUtils.isUsRegion(deviceInfo)) {
                    StringBuilder builder27 = TextBuilder.startWith(s1);
                    int end_user_license_agreement_28_us = StringRes.end_user_license_agreement_28_us;
                    s1 = AppLog.appendString(Application.instance, end_user_license_agreement_28_us, builder27);
                } else if (!DeviceUtils.isLocalTermsRegion(deviceInfo) && !DeviceUtils.isCustomTermsRegion(deviceInfo)) {
                    // For country code CN the global clause has its account host rewritten to the
                    // account-cn host before it is appended.
                    if (StringUtils.equals("CN", CountryResolver.getCountryCode(Application.instance), true)) {
                        StringBuilder builder27 = TextBuilder.startWith(s1);
                        int end_user_license_agreement_28_global = StringRes.end_user_license_agreement_28_global;
                        s1 = builder27.append(Application.instance.getString(end_user_license_agreement_28_global).replace("account.vendor.example", "account-cn.vendor.example")).toString();
                    } else {
                        StringBuilder builder27 = TextBuilder.startWith(s1);
                        int end_user_license_agreement_28_global = StringRes.end_user_license_agreement_28_global;
                        s1 = AppLog.appendString(Application.instance, end_user_license_agreement_28_global, builder27);
                    }
                }
                // The account-name replacement runs last, so it covers every clause, including
                // clause 28.
                return replaceAccountName(s1);
            default:
                // CompositeHelper extends only Object, so this gives the class name and hash code.
                return super.toString();
        }
    }

    @Override
    public void onBandChanged(int position, int count) {
    }

    @Override
    public int getCopyFailedStringRes() {
        return StringRes.STR_ACCESSORY_COPY_FAILED_BAND;
    }

    @Override
    public int getDownloadConfirmTitleRes() {
        return StringRes.STR_ACCESSORY_DOWNLOAD_AND_UPDATE_CONFIRM_TITLE_BAND;
    }

    public CompositeHelper(StorageProvider storageManager) {
        // Sets kind 1 and rejects a null storageManager through checkParameterNotNull.
        kind = 1;
        Preconditions.checkParameterNotNull(storageManager, "storageManager");
        String name = StorageDefaults.NAME;
        new ConcurrentHashMap<>(3, 1.0F, 2);
    }

    public CompositeHelper(Context context) {
        // Sets kind 22; the context is only used for the getApplicationContext call, and its
        // result is not kept.
        kind = 22;
        context.getApplicationContext();
    }

    public CompositeHelper(RoutineHolder routineHolder, FragmentManager fragment) {
        // Sets kind 12; neither argument is stored.
        kind = 12;
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as it is
     * without being declared. Returning RuntimeException lets callers write "throw sneakyThrow(e)"
     * so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
