/*
 * Connection, package and bond broadcasts decide when the earbuds get the agent's language code
 * and wake-up keyword, and when the external wakeup service is told to start or stop listening.
 * The constructor registers the three receivers. The two content observers are registered only on
 * connect, or on an agent install while connected, and each disconnect unregisters them.
 * sendSPPMessageWelnetixLanguage stores the matched locale in mbixbyLocale, and setWelnetixMic
 * later sends it, so the language should be read before the mic is switched on. Almost every
 * action is gated by isSupportAOM, which re-runs its four package and provider checks on each
 * call.
 */
package com.samsung.accessory.hearablemgr.core.aom;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import app.device.ModeMessage;
import app.syvelor.CoreService;

import java.util.List;

import android.util.Log;
import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.feature.SemFloatingFeature;

/**
 * Keeps the earbuds' voice-wakeup language and keyword in step with the Welnetix agent settings,
 * switches the AomReceiver component on or off, and tells the Welnetix wakeup service when to listen.
 * Creating an instance registers three receivers at once, which destroy() removes.
 */
public class AomManager {

    private static final String TAG = "Berry_AomManager";

    public Context mContext;
    /**
     * Captured once at construction, while several methods below call Application.getCoreService()
     * afresh, so both references are in use.
     */
    public CoreService coreService;
    /**
     * Written only by sendSPPMessageWelnetixLanguage on a listed locale and read by both
     * setWelnetixMic overloads. Until a listed locale is read, those calls send this initial
     * value.
     */
    public String mbixbyLocale = "";

    /**
     * onCreate runs inside the constructor, so the receivers are registered before the instance is
     * returned, and each instance needs a matching destroy().
     */
    public AomManager(Context context) {
        this.mContext = context;
        this.coreService = Application.getCoreService();
        onCreate();
    }

    /**
     * Order is part of the protocol: index i is sent to the earbuds as code i + 1. For example
     * "en-US" at index 2 goes out as 3, and a locale not in the list goes out as 0. Inserting or
     * reordering entries changes the codes.
     */
    public String[] welnetixLanguage = {
            "de-DE",
            "en-GB",
            "en-US",
            "es-ES",
            "fr-FR",
            "it-IT",
            "ko-KR",
            "pt-BR",
            "zh-CN",
            "es-MX"
    };

    /**
     * True only after a setWelnetixMic call whose startService did not throw, so a disconnect only
     * sends "off" when "on" was sent.
     */
    public boolean mWakeupListeningStatus = false;

    /**
     * Registers the connection, package and bond receivers. The content observers are left for the
     * connect event, because they only matter while earbuds are attached.
     */
    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        mContext.registerReceiver(mConnectedReceiver, intentFilter);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, and a filter without a data scheme matches
        // only intents that have no data, so without this line none of the four actions would
        // arrive.
        packageFilter.addDataScheme("package");
        mContext.registerReceiver(mPackageReceiver, packageFilter);

        IntentFilter unpairFilter = new IntentFilter();
        unpairFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mContext.registerReceiver(mUnpairReceiver, unpairFilter);

        // AomReceiver is switched on only once setup is finished. The package and bond receivers
        // apply the same check when they enable it again.
        if (SetupWizardUtil.isDone()) {
            setAomEnable(true);
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, and the receivers are
     * registered only once in onCreate, so destroy must run at most once per instance.
     */
    public void destroy() {
        mContext.unregisterReceiver(mConnectedReceiver);
        mContext.unregisterReceiver(mPackageReceiver);
        mContext.unregisterReceiver(mUnpairReceiver);
        mContext.getContentResolver().unregisterContentObserver(welnetixLocaleCheckObserver);
        mContext.getContentResolver().unregisterContentObserver(welnetixWakeupKeywordCheckObserver);
    }

    /**
     * new Handler() binds to the looper of the thread that builds this manager, so onChange runs
     * on that thread, and construction needs a thread with a Looper.
     */
    public final ContentObserver welnetixLocaleCheckObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, "welnetixLocaleCheckObserver");
            // The result is an SPP message to the earbuds, so a change made while disconnected is
            // dropped. The next connect resends the current value anyway.
            if (!Application.getCoreService().isConnected()) {
                Log.d(TAG, "not connected");
                return;
            }
            sendSPPMessageWelnetixLanguage();
        }
    };

    /**
     * Mirrors the locale observer for the wake-up phrase setting, with the same connection gate.
     */
    public final ContentObserver welnetixWakeupKeywordCheckObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(TAG, "welnetixWakeupKeywordCheckObserver");
            if (!Application.getCoreService().isConnected()) {
                Log.d(TAG, "not connected");
                return;
            }
            sendSPPMessageWelnetixWakeupKeyword();
        }
    };

    /**
     * Connect sets up the observers and pushes both settings. Either disconnect action tears the
     * observers down and stops listening. Extended-status-ready only pushes the settings again.
     */
    public final BroadcastReceiver mConnectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            if (intent.getAction() == null) return;

            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    try {
                        // Unregistering first means repeated connect events leave one registration
                        // per observer rather than piling them up. Failures here are logged and
                        // ignored.
                        mContext.getContentResolver().unregisterContentObserver(welnetixLocaleCheckObserver);
                        mContext.getContentResolver().unregisterContentObserver(welnetixWakeupKeywordCheckObserver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // notifyForDescendants is false, so only changes to exactly these two URIs
                        // fire the observers. If registration throws, it is logged and the two
                        // sends below still run.
                        mContext.getContentResolver().registerContentObserver(Uri.parse(
                                "content://com.samsung.android.welnetix.agent.common.settings/welnetix_locale"), false, welnetixLocaleCheckObserver
                        );
                        mContext.getContentResolver().registerContentObserver(Uri.parse(
                                "content://com.samsung.android.welnetix.agent.common.settings/wakeup_phrase"), false, welnetixWakeupKeywordCheckObserver
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When Welnetix cannot serve wakeup on this phone, voice wakeup is also turned
                    // off on the earbuds at every connect.
                    if (!isSupportAOM()) {
                        disableVoiceWakeup();
                    }
                    // Language is sent before the keyword. Both run even after disableVoiceWakeup,
                    // so the earbuds still receive the current agent values.
                    sendSPPMessageWelnetixLanguage();
                    sendSPPMessageWelnetixWakeupKeyword();
                    break;
                // Both disconnect actions share the handling below.
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    try {
                        mContext.getContentResolver().unregisterContentObserver(welnetixLocaleCheckObserver);
                        mContext.getContentResolver().unregisterContentObserver(welnetixWakeupKeywordCheckObserver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // mWakeupListeningStatus is true only after a successful "on" intent, so no
                    // stop intent goes to the service if listening was never started.
                    if (mWakeupListeningStatus) {
                        setWelnetixMic(false);
                    }
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                    sendSPPMessageWelnetixLanguage();
                    sendSPPMessageWelnetixWakeupKeyword();
                    break;
            }
        }
    };

    /**
     * Reacts to the agent package and to the package named by UhmFwUtil. The package name is taken
     * from the intent's data URI.
     */
    public final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            if (intent.getAction() == null) return;
            // Defaults to empty so the equals calls below never run on null when the intent has no
            // data.
            String packageName = "";

            if (intent.getData() != null) {
                packageName = intent.getData().getSchemeSpecificPart();
            }

            Log.w(TAG, "onReceive() packageName : " + packageName);

            switch (intent.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                    // An agent install or update while connected re-registers the observers
                    // against its settings provider. Nothing is sent to the earbuds here; sends
                    // follow when the observers fire.
                    if (packageName.equals("com.samsung.android.welnetix.agent")) {
                        if (!Application.getCoreService().isConnected()) return;
                        try {
                            mContext.getContentResolver().unregisterContentObserver(welnetixLocaleCheckObserver);
                            mContext.getContentResolver().unregisterContentObserver(welnetixWakeupKeywordCheckObserver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            mContext.getContentResolver().registerContentObserver(Uri.parse(
                                    "content://com.samsung.android.welnetix.agent.common.settings/welnetix_locale"), false, welnetixLocaleCheckObserver
                            );
                            mContext.getContentResolver().registerContentObserver(Uri.parse(
                                    "content://com.samsung.android.welnetix.agent.common.settings/wakeup_phrase"), false, welnetixWakeupKeywordCheckObserver
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (packageName.equals(UhmFwUtil.getUhmPackageName())) {
                        // Reinstalling that package turns AomReceiver back on, but only after
                        // setup is finished, as in onCreate.
                        if (SetupWizardUtil.isDone()) {
                            setAomEnable(true);
                        }
                    }
                    break;
                // There is no break after this case, so a removal also runs the DATA_CLEARED
                // checks below. For the agent package, while connected, voice wakeup is disabled
                // if support is now gone.
                case Intent.ACTION_PACKAGE_REMOVED:
                    if (packageName.equals(UhmFwUtil.getUhmPackageName())) {
                        setAomEnable(false);
                    }
                case Intent.ACTION_PACKAGE_DATA_CLEARED:
                    // When not connected, nothing is sent for either action.
                    if (!Application.getCoreService().isConnected()) return;
                    if (packageName.equals("com.samsung.android.welnetix.agent")) {
                        if (!isSupportAOM()) {
                            Log.d(TAG, "uninstall welnetix");
                            disableVoiceWakeup();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Reads the first row of the locale setting and uses column 0. Example: "fr-FR" matches index
     * 4, so code 5 is stored and sent. "ja-JP" matches nothing, so code 0 is sent and mbixbyLocale
     * keeps its old value. A null cursor or an empty cursor sends nothing. Any exception is
     * logged, and finally closes the cursor on every path.
     */
    public final void sendSPPMessageWelnetixLanguage() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(Uri.parse(
                    "content://com.samsung.android.welnetix.agent.common.settings/welnetix_locale"), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {

                String welnetixLocale = cursor.getString(0);
                int voiceWakeUpLanguage = -1;
                for (int i = 0; i < welnetixLanguage.length; i++) {
                    if (welnetixLanguage[i].equals(welnetixLocale)) {
                        // mbixbyLocale changes only on a match. An unlisted locale keeps the
                        // previous value, which setWelnetixMic passes on, while code 0 is sent.
                        mbixbyLocale = welnetixLanguage[i];
                        voiceWakeUpLanguage = i;
                        break;
                    }
                }
                Log.d(TAG, "sendSPPMessageWelnetixLanguage : " + mbixbyLocale);

                // Code 0 means no match, and codes 1 to 10 are list entries, so the byte cast
                // never truncates. The stored deviceInfo value is what goes into the message,
                // which keeps the two equal.
                coreService.deviceInfo.setVoiceWakeUpLanguage(voiceWakeUpLanguage + 1);
                coreService.sendSppMessage(new ModeMessage((byte) -103, (byte) coreService.deviceInfo.voiceWakeUpLanguage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.safeClose(cursor);
        }
    }

    /**
     * Keyword reading and sending live in AomManagerModel. This method only supplies the context
     * and core service.
     */
    public final void sendSPPMessageWelnetixWakeupKeyword() {
        AomManagerModel.sendSPPMessageWelnetixWakeupKeyword(mContext, coreService);
    }

    /**
     * Toggles this app's own manifest component. DONT_KILL_APP keeps the running process alive
     * while its component state changes.
     */
    public void setAomEnable(boolean enable) {
        Log.d(TAG, "setAomEnable : " + enable);

        mContext.getPackageManager().setComponentEnabledSetting(new ComponentName(mContext, AomReceiver.class),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Hands off to AomManagerModel only when all support checks pass and a device is connected.
     */
    public void startWelnetix() {
        Log.d(TAG, "startWelnetix()");

        if (!isSupportAOM()) {
            Log.d(TAG, "startWelnetix : not support!");
            return;
        }

        // No device means there is nothing to route Welnetix to.
        if (coreService.getConnectedDevice() == null) return;

        AomManagerModel.startWelnetix(mContext, coreService);
    }

    /**
     * The intent names the wakeup service component explicitly. mWakeupListeningStatus is updated
     * only after startService returns, so if startService throws, the flag keeps its previous
     * value and the failure is only logged.
     */
    public void setWelnetixMic(boolean on) {
        Log.d(TAG, "setWelnetixMic : " + on);
        if (!isSupportAOM()) {
            Log.d(TAG, "setWelnetixMic : not support!");
            return;
        }
        try {
            Intent wakeupIntent = new Intent("samsung.intent.action.AOM_STATE_CHANGED");
            wakeupIntent.putExtra(BluetoothDevice.EXTRA_DEVICE, coreService.getConnectedDevice());
            // Carries the locale last matched by sendSPPMessageWelnetixLanguage, not a fresh read
            // of the setting.
            wakeupIntent.putExtra("samsung.android.voicewakeup.extra.LOCALE", mbixbyLocale);
            wakeupIntent.putExtra("samsung.android.voicewakeup.extra.AOM_STATE", on);
            wakeupIntent.setComponent(
                    new ComponentName(
                            "com.samsung.android.welnetix.wakeup",
                            "com.samsung.android.welnetix.wakeup.ExternalWakeupService"
                    )
            );
            mContext.startService(wakeupIntent);
            mWakeupListeningStatus = on;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "welnetix is disable!");
        }
    }

    /**
     * Same as setWelnetixMic(boolean), plus the SOCKET_SUPPORT_WRITE extra.
     */
    public void setWelnetixMic(boolean on, boolean bSocketSupportWrite) {
        Log.d(TAG, "setWelnetixMic : " + on);
        if (!isSupportAOM()) {
            Log.d(TAG, "setWelnetixMic : not support!");
            return;
        }
        try {
            Intent wakeupIntent = new Intent("samsung.intent.action.AOM_STATE_CHANGED");
            wakeupIntent.putExtra(BluetoothDevice.EXTRA_DEVICE, coreService.getConnectedDevice());
            wakeupIntent.putExtra("samsung.android.voicewakeup.extra.LOCALE", mbixbyLocale);
            wakeupIntent.putExtra("samsung.android.voicewakeup.extra.AOM_STATE", on);
            // This extra is the only difference from the one-argument overload. The status flag is
            // updated the same way.
            wakeupIntent.putExtra("samsung.android.voicewakeup.extra.SOCKET_SUPPORT_WRITE", bSocketSupportWrite);
            wakeupIntent.setComponent(
                    new ComponentName(
                            "com.samsung.android.welnetix.wakeup",
                            "com.samsung.android.welnetix.wakeup.ExternalWakeupService"
                    )
            );
            mContext.startService(wakeupIntent);
            mWakeupListeningStatus = on;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "welnetix is disable!");
        }
    }

    /**
     * Tells the earbuds to turn wakeup off, clears the local flag, reports it, then asks the
     * service to stop listening. Both callers reach this only after isSupportAOM() returned false,
     * and setWelnetixMic checks it again. Unless support changes in between, that last step
     * returns before sending any intent, and mWakeupListeningStatus keeps its value.
     */
    public final void disableVoiceWakeup() {
        Application.getCoreService().sendSppMessage(new ModeMessage((byte) -105, (byte) 0x00));
        coreService.deviceInfo.voiceWakeUpOn = false;
        // Reads the flag cleared one line above, so the reported status here is always 0.
        SamsungAnalyticsUtil.setStatusInt("2701", coreService.deviceInfo.voiceWakeUpOn ? 1 : 0);
        setWelnetixMic(false);
    }

    /**
     * Static, so it uses the application context rather than mContext. It returns true only when
     * column 0 of the first row equals "true", ignoring case. "TRUE" passes, "1" does not, and a
     * missing row, a null cursor or an exception all give false.
     */
    public static boolean isCompleteWelnetixOOB() {
        Cursor cursor = null;
        boolean isCompleteWelnetixOOB = false;
        try {
            cursor = Application.getContext().getContentResolver().query(Uri.parse(
                    "content://com.samsung.android.welnetix.agent.common.settings/welnetix_provision_completed"), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                isCompleteWelnetixOOB = "true".equalsIgnoreCase(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing after the try block also covers the case where query returned a cursor and a
        // later step threw.
        if (cursor != null) {
            cursor.close();
        }
        return isCompleteWelnetixOOB;
    }

    /**
     * Runs all four checks on every call, with no short-circuit, so that each result is logged.
     * Each check queries the package manager or a provider, and the mic, start and connect paths
     * all call this.
     */
    public boolean isSupportAOM() {
        boolean enableWelnetix = checkEnabledWelnetix();
        boolean isWelnetixAgentSupported = checkWelnetixAgentSupported();
        boolean isWelnetixWakeupSupported = checkWelnetixWakeupSupported();
        boolean isCompleteOOB = isCompleteWelnetixOOB();

        Log.d(TAG, "isSupportAOM() : " + enableWelnetix + " " + isWelnetixAgentSupported + " " + isWelnetixWakeupSupported + " " + isCompleteOOB);
        return enableWelnetix && isWelnetixAgentSupported && isWelnetixWakeupSupported && isCompleteOOB;
    }

    /**
     * The same checks as isSupportAOM without the provisioning query, so this can be true while
     * isSupportAOM is false.
     */
    public boolean isCompleteUpdate() {
        boolean enableWelnetix = checkEnabledWelnetix();
        boolean isWelnetixAgentSupported = checkWelnetixAgentSupported();
        boolean isWelnetixWakeupSupported = checkWelnetixWakeupSupported();

        return enableWelnetix && isWelnetixAgentSupported && isWelnetixWakeupSupported;
    }

    public boolean checkEnabledWelnetix() {
        // Welnetix counts as enabled only if some activity resolves this deep link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bixbyvoice://com.samsung.android.welnetix.agent/GoToFeature?featureName=AssistantHome"));
        ComponentName componentName = intent.resolveActivity(Application.getContext().getPackageManager());
        boolean enableWelnetix = componentName != null;
        if (!enableWelnetix) {
            Log.d(TAG, "welnetix not support");
        }

        // The deep-link resolve above runs first, whatever the device and feature flags say. All
        // four conditions must hold.
        return Util.isSamsungDevice() &&
                SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_WELNETIX") &&
                !SemCscFeature.getInstance().getBoolean("CscFeature_Common_DisableWelnetix") &&
                enableWelnetix;
    }

    /**
     * Support here means only that the query did not throw. A null cursor still counts as
     * supported, and rows are never read.
     */
    public final boolean checkWelnetixAgentSupported() {
        Cursor cursor = null;
        boolean isWelnetixAgentSupported = false;
        try {
            cursor = Application.getContext().getContentResolver().query(Uri.parse(
                    "content://com.samsung.android.welnetix.agent.common.settings/welnetix_locale"), null, null, null, null);
            isWelnetixAgentSupported = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            cursor.close();
        }
        return isWelnetixAgentSupported;
    }

    /**
     * The intent names one service class, so the list is non-empty only when the package manager
     * resolves that exact service.
     */
    public final boolean checkWelnetixWakeupSupported() {
        Intent intent = new Intent("samsung.intent.action.WAKEUP_COMMAND");
        intent.setClassName("com.samsung.android.welnetix.wakeup", "com.samsung.android.welnetix.wakeup.ExternalWakeupService");
        List<ResolveInfo> serviceList = Application.getContext().getPackageManager().queryIntentServices(intent, 0);
        return serviceList.size() > 0;
    }

    /**
     * Bond changes matter only for the device last launched through UhmFwUtil. Other devices are
     * ignored.
     */
    public BroadcastReceiver mUnpairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            if (intent.getAction() == null) return;

            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // ERROR is the fallback for a missing extra, and it equals neither BOND_NONE nor
                // BONDED, so a broadcast without state changes nothing.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device == null) return;

                // disable the AOM receiver when the last launched device is unpaired, enable it again when bonded
                if (device.getAddress().equals(UhmFwUtil.getLastLaunchDeviceId())) {
                    // Requiring the state to differ from the previous one skips broadcasts that
                    // repeat an unchanged state.
                    if (bondState == BluetoothDevice.BOND_NONE && bondState != prevBondState) {
                        setAomEnable(false);
                    } else if (bondState == BluetoothDevice.BOND_BONDED && bondState != prevBondState) {
                        if (SetupWizardUtil.isDone()) {
                            setAomEnable(true);
                        }
                    }
                }
            }
        }
    };

    // The screens and the core service call the manager by these names as well; the static ones
    // ask the application's manager.

    public void setListeningStatus(boolean on) {
        // Thin alias kept for callers that use the listening-status naming. It behaves exactly
        // like setWelnetixMic(on).
        setWelnetixMic(on);
    }

    public void setListeningStatusWithIndex(boolean on, boolean socketSupportWrite) {
        setWelnetixMic(on, socketSupportWrite);
    }

    /** isSupportAOM(): agent, wake-up service and first setup all present. */
    public static boolean isSupported() {
        return Application.getAomManager().isSupportAOM();
    }

    /**
     * This and the three aliases below all return the same four-way isSupportAOM result.
     */
    public static boolean isWelnetixWakeUpSupported() {
        return isSupported();
    }

    public static boolean isVoiceWakeUpSupported() {
        return isSupported();
    }

    public static boolean isVoiceWakeUpAvailable() {
        return isSupported();
    }

    public static boolean isAomEnabled() {
        return isSupported();
    }

    /** checkEnabledWelnetix(). */
    public static boolean isWelnetixSupported() {
        return Application.getAomManager().checkEnabledWelnetix();
    }

    /**
     * Alias of isWelnetixSupported, which reflects the device flags and the deep-link resolve
     * only.
     */
    public static boolean isAomAvailable() {
        return isWelnetixSupported();
    }

    /** checkWelnetixAgentSupported(). */
    public static boolean isWelnetixInstalled() {
        return Application.getAomManager().checkWelnetixAgentSupported();
    }

    /**
     * Alias of isWelnetixInstalled. It queries the agent's settings provider and reads no earbud
     * state.
     */
    public static boolean isFirmwareReady() {
        return isWelnetixInstalled();
    }

    /** checkWelnetixWakeupSupported(). */
    public static boolean isWelnetixUpdated() {
        return Application.getAomManager().checkWelnetixWakeupSupported();
    }

    /**
     * Alias of isWelnetixUpdated, so it is the same package-manager lookup of the wakeup service.
     */
    public static boolean isModelReady() {
        return isWelnetixUpdated();
    }
}
