package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelUuid;

import app.R;
import app.dashboard.DashboardContract;
import app.onboarding.PrivacyNoticeCallback;
import app.onboarding.PrivacyNoticeData;
import app.onboarding.PrivacyNoticeVersions;
import app.syvelor.ConnectionManager;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import appregistry.ProviderUris;
import berry.dashboard.DashboardHelper;
import com.samsung.accessory.budsunitemgr.contentprovider.BluetoothSupportProvider;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.android.uhm.framework.appregistry.BaseContentProvider;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.wearable.cloudhelper.CloudHelper;
import sellout.SellOutServerStandIn;
import sellout.register.SellOutUtil;
import com.samsung.wearable.cloudhelper.privacynotice.PrivacyNoticeRequest;
import earbuds.EarbudsStandIn;
import uhm.PluginInfoStandIn;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothHeadset;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Puts earbuds stand-ins beside the app under Robolectric: paired with the phone, known to the app,
 * and connected when Bluetooth comes on (ShadowEarbudsDevice, set in robolectric.properties, opens
 * their sockets). Its state is static: one app start per JVM, as surefire runs each test class.
 */
public final class EarbudsRig {
    /** The headset and A2DP proxies the adapter hands out, one of each per app start. */
    private static final Map<Integer, BluetoothProfile> proxies = new HashMap<>();

    private EarbudsRig() {
    }

    /**
     * A bonded device with the stand-in's name and the serial-port service, whose headset and A2DP
     * profiles are connected; the Bluetooth permissions, and the host's dashboard permission that
     * the manifest asks for, are granted.
     */
    public static BluetoothDevice pair(EarbudsStandIn earbuds) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                DashboardHelper.DASHBOARD_PERMISSION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(earbuds.address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(earbuds.name);
        shadowDevice.setAlias(earbuds.name);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setUuids(new ParcelUuid[]{new ParcelUuid(ConnectionManager.SERVICE_UUID)});
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        ShadowEarbudsDevice.EARBUDS.put(earbuds.address, earbuds);
        setProfiles(device, BluetoothProfile.STATE_CONNECTED);
        // The phone's sounds (its ringtone, which the sound balance plays) play as on a phone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return device;
    }

    /** The phone's headset and A2DP links to the earbuds come up or go down, as the system announces it. */
    public static void setProfilesConnected(EarbudsStandIn earbuds, boolean connected) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earbuds.address);
        setProfileConnected(device, BluetoothProfile.HEADSET, connected);
        setProfileConnected(device, BluetoothProfile.A2DP, connected);
    }

    /**
     * An app asks the phone to connect or disconnect a profile (ShadowEarbudsProfiles): false when
     * it already is so, or there are no earbuds to connect; else the link changes and is announced.
     */
    static boolean request(BluetoothDevice device, int profile, boolean connect) {
        int state = connect ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        if (proxies.get(profile).getConnectionState(device) == state
                || connect && !ShadowEarbudsDevice.EARBUDS.containsKey(device.getAddress())) {
            return false;
        }
        setProfileConnected(device, profile, connect);
        return true;
    }

    /** The earbuds were unpaired: no longer bonded, their links down, as the system announces it. */
    static void unpaired(BluetoothDevice device) {
        Set<BluetoothDevice> bonded = new HashSet<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        bonded.remove(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        setProfileConnected(device, BluetoothProfile.HEADSET, false);
        setProfileConnected(device, BluetoothProfile.A2DP, false);
        ShadowEarbudsDevice.EARBUDS.remove(device.getAddress()).disconnect();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED));
    }

    private static void setProfileConnected(BluetoothDevice device, int profile, boolean connected) {
        int state = connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        addDevice(device, profile, state);
        String action = profile == BluetoothProfile.HEADSET ? BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED
                : BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothProfile.EXTRA_STATE, state)
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTED - state));
    }

    private static void setProfiles(BluetoothDevice device, int state) {
        addDevice(device, BluetoothProfile.HEADSET, state);
        addDevice(device, BluetoothProfile.A2DP, state);
        // The phone's sound goes to the earbuds while A2DP is connected.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)).setOutputDevices(
                state == BluetoothProfile.STATE_CONNECTED
                        ? List.of(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP).build()) : List.of());
    }

    private static void addDevice(BluetoothDevice device, int profile, int state) {
        if (profile == BluetoothProfile.HEADSET) {
            ((ShadowBluetoothHeadset) Shadow.extract(proxy(profile, BluetoothHeadset.class))).addDevice(device, state);
        } else {
            ((ShadowBluetoothA2dp) Shadow.extract(proxy(profile, BluetoothA2dp.class))).addDevice(device, state);
        }
    }

    private static BluetoothProfile proxy(int profile, Class<? extends BluetoothProfile> type) {
        return proxies.computeIfAbsent(profile, p -> {
            BluetoothProfile proxy = Shadow.newInstanceOf(type);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(p, proxy);
            return proxy;
        });
    }

    /**
     * Makes the earbuds the app's set-up device: their rows in the host's device registry and
     * dashboard, as the host's setup writes them, and the app's own marks, as its setup leaves them: the privacy notice
     * fetched as the app's start fetches it (none without a cloud server stand-in), the versions
     * agreed to, and the setup done.
     */
    public static void markSetUp(EarbudsStandIn earbuds) {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        for (Uri uri : new Uri[]{ProviderUris.deviceUri, DashboardContract.DASHBOARD_URI}) {
            ContentProviderClient client = resolver.acquireContentProviderClient(uri);
            if (client == null) {
                Robolectric.setupContentProvider(BaseContentProvider.class, uri.getAuthority());
                if (uri == ProviderUris.deviceUri) {
                    // The host's Bluetooth support provider, named by its class.
                    Robolectric.setupContentProvider(BluetoothSupportProvider.class, BluetoothSupportProvider.class.getName());
                }
            } else {
                client.close();
            }
        }
        ContentValues dashboard = new ContentValues();
        dashboard.put("device_id", earbuds.address);
        dashboard.put("device_name", earbuds.name);
        dashboard.put("package_name", AppInfo.PLUGIN_PACKAGE);
        dashboard.put("connection_status", 0);
        dashboard.put("pairing_time", System.currentTimeMillis());
        resolver.insert(DashboardContract.DASHBOARD_URI, dashboard);
        ContentValues notLast = new ContentValues();
        notLast.put("last_launch", 0);
        resolver.update(ProviderUris.deviceUri, notLast, null, null);
        ContentValues row = new ContentValues();
        row.put("package_name", AppInfo.PLUGIN_PACKAGE);
        row.put("device_name", earbuds.name);
        row.put("device_fixed_name", earbuds.name);
        row.put("bt_id", earbuds.address);
        row.put("last_launch", 1);
        row.put("connected", 0);
        resolver.insert(ProviderUris.deviceUri, row);
        AppInfo.setLastLaunchDeviceId(earbuds.address);
        try {
            CloudHelper.initialize(context, context.getString(R.string.samsung_account_app_id), true);
        } catch (ScspException e) {
            throw new AssertionError(e);
        }
        new PrivacyNoticeRequest("PRIVACY_NOTICE_ID_PLACEHOLDER").setCallback(new PrivacyNoticeCallback()).execute();
        await(() -> PrivacyNoticeData.path != null, 5000);
        TermsAndConditionsActivity.setEulaVersion(new EulaNotice().getVersion());
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNoticeVersions.getCurrentVersion(context));
        SellOutUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        SellOutUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        if (System.getProperty(SellOutServerStandIn.SETTING) == null) {
            try { // the registration server the consent lets the app reach, on loopback
                new SellOutServerStandIn();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        PreferenceStore.putBoolean("preference_setup_wizard.done", Boolean.TRUE);
        // The setup's last screen also has the voice wake-up receiver enabled.
        Application.getAomManager().setAomEnable(true);
        await(() -> Application.routineReceiverManager.findByAddress(earbuds.address) != null, 5000);
    }

    /** Bluetooth comes on, as the system announces it: the app binds its profiles and connects. */
    public static void turnBluetoothOn() {
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF));
    }

    /** Turns Bluetooth on and waits until the app has taken the earbuds' first status. */
    public static void connect(EarbudsStandIn earbuds) {
        turnBluetoothOn();
        await(() -> earbuds.responses.contains((byte) 96), 15000);
    }

    /** Earbuds "Buds2 (EE01)" with these battery levels (left, right), paired, set up and connected. */
    public static EarbudsStandIn connected(int left, int right) {
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        earbuds.batteryLeft = left;
        earbuds.batteryRight = right;
        return setUpAndConnect(earbuds);
    }

    /** The earbuds of a user who set them up: paired, known to the app, connected. */
    public static EarbudsStandIn setUpAndConnect(EarbudsStandIn earbuds) {
        pair(earbuds);
        markSetUp(earbuds);
        connect(earbuds);
        return earbuds;
    }

    /** Another plug-in's wearable, connected, in the host's dashboard, as the host lists it. */
    public static void addConnectedWearable(String name, String address) {
        ContentValues row = new ContentValues();
        row.put("device_id", address);
        row.put("device_name", name);
        row.put("package_name", "wearable.plugin.watch");
        row.put("connection_status", 2);
        row.put("pairing_time", System.currentTimeMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(DashboardContract.DASHBOARD_URI, row);
    }

    /** Two set-up pairs of earbuds, the first connected, the second paired with its links down. */
    public static void connectFirstOfTwo(EarbudsStandIn first, EarbudsStandIn second) {
        pair(first);
        pair(second);
        setProfilesConnected(second, false);
        markSetUp(second);
        markSetUp(first);
        connect(first);
    }

    /**
     * The host app installed beside the plug-in, with its version and its plug-in information
     * service, whose stand-in answers the plug-in's update checks from the app store it holds.
     */
    public static PluginInfoStandIn installHost(String packageName, String versionName) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean("com.samsung.android.app.watchmanager.RUNTIME_UPDATE_CHECK", true);
        shadowOf(app.getPackageManager()).installPackage(info);
        String action = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE";
        ComponentName service = new ComponentName(packageName, packageName + ".PluginInfoService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(action));
        PluginInfoStandIn host = new PluginInfoStandIn(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setComponent(service), service, host.binder());
        return host;
    }

    /** Runs the main looper until the condition holds; the app's worker threads run meanwhile. */
    public static void await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Shows the screen of that type that the app asked for, as the system does, and returns it
     * after a second, at a user's pace (the app ignores taps that come too fast).
     */
    public static <T extends Activity> T open(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                T screen = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return screen;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }
}
