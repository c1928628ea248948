package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import app.syvelor.SyveLorManager;
import appregistry.AppInfo;
import fota.FotaFlags;
import services.AppServices;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import cloud.CloudServerStandIn;
import diagmonagent.DiagMonAgentProvider;
import earbuds.EarbudsStandIn;
import fotaserver.FotaServerStandIn;
import sellout.SellOutServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

/**
 * The start host: runs the app in Robolectric (the Application from the manifest, then
 * LaunchActivity or the activity given), optionally with an earbuds stand-in paired and connected,
 * follows the screens the app hands over to, prints what the last one shows and saves a
 * screenshot. Not a test; run it with {@code mvn -B test -Dtest=AppStart} and these properties:
 * start.earbuds (address, or "true" for AA:BB:CC:DD:EE:01), start.earbuds.name, start.earbuds.battery
 * (left,right,case), start.earbuds2 (a second pair's address, paired but not connected),
 * start.wearable (the name of another app's wearable, connected, in the host's dashboard),
 * start.earbuds.hotcommand (true: they ask for the hot-command file), start.earbuds.software
 * (left,right or one version), start.activity (class name), start.extras (key=value;...),
 * start.oneui (e.g.
 * 80000 for the newer home screen), start.screenshot (PNG path, default target/start.png), start.log
 * (true prints the app's log), start.tap (steps on the screens: #id, text, #id=text, back, wait,
 * allow, deny, menu:title, and the earbuds' own: earbuds battery=L,R,C, earbuds placement=L,R,
 * earbuds off, earbuds on), start.host (true: the host app installed, see EarbudsRig.installHost),
 * start.broadcast (an action, sent with the extras), start.call (authority;method;arg, or a content
 * URI to query), start.bind (service class;what;what:data...), start.widget (a widget provider
 * class: the launcher places one), start.manufacturer (the phone's maker); start.earbuds.state (the
 * stand-in's state, field=value,...), start.apps (packages installed on the phone), start.incall (a
 * call is on), start.assistant, start.earbuds.wakeup, start.notification, start.notification.access,
 * start.grant and start.missedcall, start.country, start.account (name,birthday), start.setup
 * (earbuds paired, app not set up), start.cloud and start.cloud.update (the cloud server stand-in's
 * folders) (README's Start section); start.routines (apps with a sound settings routine in the routines
 * app), start.tracking and start.music (music plays through the earbuds; see Phone); tap steps
 * #id=N on a slider (or the one inside that view), wait:seconds, earbuds:setting=value (the earbuds
 * change a setting themselves). At the end it prints the screen, a dialog over it, a toast, the
 * widgets placed, the earbuds stand-in's settings and the requests it received, and the cloud server
 * stand-in's; start.fota (the update server stand-in's firmware: a version or a file; the step
 * "stop server" stops it); start.files (files on the phone's storage), start.dump (MainService
 * dumps as dumpsys has it; the log folders' files are printed); start.bind's step unbind;
 * start.secure (the phone's secure settings, key=value,...), start.network
 * (none: no network), start.sellout.days (the registration server stand-in's heartbeat period),
 * start.diagmon (the diagnostics agent's provider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Phone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {
    /** The screens shown, the top one first. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private static EarbudsStandIn earbuds, earbuds2;
    private static FotaServerStandIn fotaServer;
    private static CloudServerStandIn cloud;
    private static SellOutServerStandIn sellOut;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        String oneUi = System.getProperty("start.oneui");
        if (oneUi != null) {
            ShadowSystemProperties.override("ro.build.version.oneui", oneUi);
        }
        if (System.getProperty("start.manufacturer") != null) {
            ShadowBuild.setManufacturer(System.getProperty("start.manufacturer"));
        }
        // The launcher can pin widgets, as launchers do from Android 8 on.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).setRequestPinAppWidgetSupported(true);
        for (String name : System.getProperty("start.files", "").split(",")) {
            if (!name.isEmpty()) {
                // A file the user put on the phone's storage.
                new File(android.os.Environment.getExternalStorageDirectory(), name).createNewFile();
            }
        }
        if (System.getProperty("start.routines") != null) {
            Phone.addRoutines(System.getProperty("start.routines").split(","));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("start.activity", LaunchActivity.class.getName())));
        if (Boolean.getBoolean("start.host")) {
            // The host app beside the plug-in: the wearable app, or the companion app on the newer UI.
            String uhm = AppInfo.getUhmPackageName();
            EarbudsRig.installHost(uhm.equals(intent.getComponent().getPackageName()) ? "com.samsung.accessory.budsunitemgr" : uhm, "2.0.0");
        }
        String[] notification = System.getProperty("start.notification", "").split(";", 3);
        if (notification.length == 3) {
            NotificationRig.installApp(notification[0]);
        }
        if (Boolean.getBoolean("start.notification.access")) {
            NotificationRig.grantAccess();
        }
        if (System.getProperty("start.grant") != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(System.getProperty("start.grant").split(","));
        }
        String assistant = System.getProperty("start.assistant");
        if (assistant != null) {
            AssistantRig.install(!assistant.equals("old"));
        }
        if (System.getProperty("start.country") != null) {
            ShadowSystemProperties.override("ro.csc.countryiso_code", System.getProperty("start.country"));
        }
        String account = System.getProperty("start.account");
        if (account != null) { // the phone's account (name,birthday yyyyMMdd)
            String[] nameBirthday = account.split(",");
            Account onPhone = new Account(nameBirthday[0], "com.osp.app.signin");
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(onPhone);
            AccountManager.get(RuntimeEnvironment.getApplication()).setUserData(onPhone, "birthday", nameBirthday.length > 1 ? nameBirthday[1] : null);
        }
        // The cloud server stand-in on loopback, holding the files of start.cloud's folder.
        cloud = new CloudServerStandIn();
        cloud.load(new File(System.getProperty("start.cloud", "src/test/resources/cloud")));
        // The registration server stand-in on loopback; start.sellout.days: the heartbeat period it gives.
        sellOut = new SellOutServerStandIn();
        sellOut.heartbeatDays = Integer.getInteger("start.sellout.days", sellOut.heartbeatDays);
        if (Boolean.getBoolean("start.diagmon")) { // the phone's diagnostics agent and its provider
            Phone.install("com.sec.android.diagmonagent");
            Robolectric.setupContentProvider(DiagMonAgentProvider.class, DiagMonAgentProvider.AUTHORITY);
        }
        for (String setting : System.getProperty("start.secure", "").split(",")) {
            if (setting.indexOf('=') > 0) { // the phone's secure settings, e.g. shopdemo=1 on a shop's demo phone
                android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                        setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
            }
        }
        if (System.getProperty("start.network", "").equals("none")) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        String address = System.getProperty("start.earbuds");
        if (address != null) {
            address = address.equals("true") ? "AA:BB:CC:DD:EE:01" : address;
            String model = SyveLorManager.deviceModel.replace('_', ' ');
            earbuds = new EarbudsStandIn(System.getProperty("start.earbuds.name",
                    model + " (" + address.substring(12).replace(":", "") + ")"), address);
            String[] battery = System.getProperty("start.earbuds.battery", "80,80,60").split(",");
            earbuds.batteryLeft = Integer.parseInt(battery[0].trim());
            earbuds.batteryRight = Integer.parseInt(battery[1].trim());
            earbuds.batteryCase = Integer.parseInt(battery[2].trim());
            earbuds.wantsHotCommand = Boolean.getBoolean("start.earbuds.hotcommand");
            String[] software = System.getProperty("start.earbuds.software", earbuds.softwareVersion).split(",");
            earbuds.softwareVersion = software[software.length - 1].trim();
            earbuds.leftSoftwareVersion = software.length > 1 && !software[0].trim().equals(earbuds.softwareVersion) ? software[0].trim() : null;
            for (String field : System.getProperty("start.earbuds.state", "").split(",")) {
                if (field.indexOf('=') > 0) { // e.g. fitRight=0 or placementLeft=2
                    String[] nameValue = field.split("=");
                    java.lang.reflect.Field stateField = EarbudsStandIn.class.getField(nameValue[0].trim());
                    if (stateField.getType() == String.class) { // e.g. serialLeft=00000000000
                        stateField.set(earbuds, nameValue[1].trim());
                    } else {
                        stateField.setInt(earbuds, Integer.parseInt(nameValue[1].trim()));
                    }
                }
            }
            EarbudsRig.pair(earbuds);
            String address2 = System.getProperty("start.earbuds2");
            if (address2 != null) {
                // A second pair, set up and paired, its links down.
                earbuds2 = new EarbudsStandIn(model + " (" + address2.substring(12).replace(":", "") + ")", address2);
                EarbudsRig.pair(earbuds2);
                EarbudsRig.setProfilesConnected(earbuds2, false);
                EarbudsRig.markSetUp(earbuds2);
            }
            if (Boolean.getBoolean("start.setup")) {
                // Not set up yet: nor are the permissions that the setup asks for granted.
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
                EarbudsRig.turnBluetoothOn();
            } else {
                EarbudsRig.markSetUp(earbuds);
                if (System.getProperty("start.wearable") != null) {
                    EarbudsRig.addConnectedWearable(System.getProperty("start.wearable"), "AA:BB:CC:DD:EE:10");
                }
                EarbudsRig.connect(earbuds);
            }
            intent.putExtra("deviceid", address);
            if (Boolean.getBoolean("start.music")) {
                Phone.playMusic(address);
            }
            System.out.println("earbuds: " + earbuds.name + " " + address + ", app connection state "
                    + Application.coreService.getConnectionStateValue());
        }
        String fota = System.getProperty("start.fota");
        if (fota != null) {
            // The update server stand-in holds a firmware file (or one made for a version) for the earbuds' model.
            File file = new File(fota);
            fotaServer = new FotaServerStandIn(earbuds.serialRight, file.isFile() ? file.getName().replaceFirst("\\.bin$", "") : fota,
                    file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : FotaServerStandIn.firmware(fota));
            System.out.println("update server: " + fotaServer.start() + ", " + fotaServer.model + " " + fotaServer.version);
            // The phone has room for the download (Robolectric's file system reports none).
            ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        }
        for (String app : System.getProperty("start.apps", "").split(",")) {
            if (!app.isEmpty()) { // another app on the phone, e.g. the health app
                Phone.install(app);
            }
        }
        if (Boolean.getBoolean("start.incall")) {
            ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        }
        String provider = System.getProperty("start.widget");
        if (provider != null) {
            WidgetHost.place(Class.forName(provider).asSubclass(AppWidgetProvider.class), 1);
            settle();
        }
        String broadcast = System.getProperty("start.broadcast");
        String call = System.getProperty("start.call");
        String bind = System.getProperty("start.bind");
        String[] extrasEach = System.getProperty("start.extras", "").split("\\|", -1);
        Bundle extras = extras(extrasEach[0]);
        if (broadcast == null && call == null && bind == null) {
            intent.putExtras(extras);
        }
        String update = System.getProperty("start.cloud.update");
        if (update != null) {
            // Published since the app last asked: its last check goes back past the two days it waits.
            cloud.load(new File(update));
            RuntimeEnvironment.getApplication().getSharedPreferences("wpn_preference", 0).edit().putLong("timestamp", 0).apply();
        }
        ActivityController<? extends Activity> first = launch(intent);
        if (update != null) {
            settle(); // the app's check with the cloud server answers before the next screen opens
        }
        follow(first);
        android.app.Application app = RuntimeEnvironment.getApplication();
        int sent = shadowOf(app).getBroadcastIntents().size();
        String[] sends = broadcast != null ? broadcast.split("\\|") : new String[0];
        for (int i = 0; i < sends.length; i++) {
            broadcast(app, sends[i], extras(extrasEach[Math.min(i, extrasEach.length - 1)]));
            settle();
        }
        String[] calls = call != null ? call.split("\\|") : new String[0];
        for (int i = 0; i < calls.length; i++) {
            call(app, calls[i].split(";", 3), extras(extrasEach[Math.min(i, extrasEach.length - 1)]));
        }
        if (bind != null) {
            bind(bind.split(";"));
        }
        if (broadcast != null || call != null || bind != null) {
            settle();
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            for (Intent b : broadcasts.subList(Math.min(sent, broadcasts.size()), broadcasts.size())) {
                System.out.println("broadcast: " + b + " " + b.getExtras());
                for (String key : b.getExtras() != null ? b.getExtras().keySet() : List.<String>of()) {
                    if (b.getExtras().get(key) instanceof RemoteViews) {
                        System.out.println("views " + key + ":");
                        print(WidgetHost.apply((RemoteViews) b.getExtras().get(key)));
                    }
                }
            }
            follow(null);
        }
        for (String step : System.getProperty("start.tap", "").split(";")) {
            if (!step.isEmpty() && !tap(step.trim())) {
                System.out.println("tap " + step + ": nothing found; stopping");
                break;
            }
        }
        if (earbuds != null && Boolean.getBoolean("start.earbuds.wakeup")) {
            settle();
            earbuds.hearWakeUpWord();
            settle();
        }
        if (notification.length == 3) {
            boolean posted = NotificationRig.post(notification[0], notification[1], notification[2]);
            settle();
            System.out.println(posted ? "spoken: " + NotificationRig.spoken() : "notification: no access, not posted");
        }
        if (System.getProperty("start.missedcall") != null) {
            NotificationRig.missedCall(System.getProperty("start.missedcall"));
            System.out.println("spoken: " + NotificationRig.spoken());
        }
        if (Boolean.getBoolean("start.dump")) {
            dump(app);
        }
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("service started: " + service + " " + service.getExtras());
        }
        if (earbuds != null) {
            pace(2000); // each end of the link looks for the other's bytes once a second
            follow(null);
        }
        Activity activity = screens.peek().get();
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing, result "
                + shadowOf(activity).getResultCode() + (shadowOf(activity).getResultIntent() != null ? " " + shadowOf(activity).getResultIntent().getExtras() : "") + ")" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            int[] ids = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, receiver.activityInfo.name));
            if (ids.length > 0) {
                System.out.println("widgets placed: " + receiver.activityInfo.name + " " + Arrays.toString(ids));
            }
        }
        if (provider != null) {
            System.out.println("widget " + provider + ":");
            print(WidgetHost.view(1));
            screenshot(WidgetHost.view(1), new File("target/start-widget.png"));
        }
        String position = app.getSystemService(AudioManager.class).getParameters("position");
        if (!position.isEmpty()) {
            System.out.println("audio effect: " + position);
        }
        if (earbuds != null) {
            System.out.println("earbuds state: " + earbuds.state());
            System.out.println("earbuds requests: " + earbuds.requests);
            System.out.println("earbuds " + (earbuds.isConnected() ? "connected" : "not connected")
                    + (earbuds2 == null ? "" : ", second earbuds " + (earbuds2.isConnected() ? "connected" : "not connected")));
            System.out.println("earbuds software: " + earbuds.softwareVersion + ", hot-command file: " + earbuds.hotCommandVersion);
        }
        if (fotaServer != null) {
            System.out.println("update server requests: " + fotaServer.requests + ", devices " + fotaServer.devices + ", results " + fotaServer.results);
        }
        System.out.println("cloud requests: " + cloud.requests);
        if (Boolean.getBoolean("start.diagmon")) {
            System.out.println("diagnostics agent setups: " + DiagMonAgentProvider.setups);
            DiagMonAgentProvider.logs.forEach(log -> System.out.println("diagnostics agent log: " + log.getAsString("body").replace("\u0002", ", ").replace("\u0003", "=")));
        }
        System.out.println("registration server requests: " + sellOut.requests + ", devices " + sellOut.devices.keySet() + ", heartbeats " + sellOut.heartbeats);
        screenshot(decor, new File(System.getProperty("start.screenshot", "target/start.png")));
    }

    /** Extras (key=value;...): numbers as int, true and false as boolean, else (or 'quoted') text. */
    private static Bundle extras(String spec) {
        Bundle bundle = new Bundle();
        for (String extra : spec.split(";")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String key = extra.substring(0, eq), value = extra.substring(eq + 1);
                if (value.matches("'.*'")) {
                    bundle.putString(key, value.substring(1, value.length() - 1));
                } else if (value.matches("-?\\d+")) {
                    bundle.putInt(key, Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    bundle.putBoolean(key, Boolean.parseBoolean(value));
                } else {
                    bundle.putString(key, value);
                }
            }
        }
        return bundle;
    }

    /**
     * Another app's broadcast: an action, sent to the app's package, or the name of one of the
     * app's receivers, sent to it alone, as the system does: not while it is disabled.
     */
    private static void broadcast(Context app, String broadcast, Bundle extras) throws Exception {
        PackageManager packages = app.getPackageManager();
        ComponentName receiver = new ComponentName(app, broadcast);
        try {
            int state = packages.getComponentEnabledSetting(receiver);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && !packages.getReceiverInfo(receiver, 0).enabled) {
                System.out.println("broadcast to " + broadcast + ": the receiver is disabled, not sent");
                return;
            }
            app.sendBroadcast(new Intent().setComponent(receiver).putExtras(extras));
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            app.sendBroadcast(new Intent(broadcast).setPackage(app.getPackageName()).putExtras(extras));
        }
    }

    /**
     * The search or routines app's part: calls the provider (authority;method;arg, with the extras)
     * or queries a content URI, and prints what it answers.
     */
    private static void call(Context context, String[] call, Bundle extras) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse(call[0].startsWith("content://") ? call[0] : "content://" + call[0]);
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        if (client == null) {
            ProviderInfo info = context.getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
            Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), uri.getAuthority());
        } else {
            client.close();
        }
        if (call[0].startsWith("content://")) { // a query, with content://...;;<selection argument>
            try (Cursor cursor = resolver.query(uri, null, null, call.length > 2 ? new String[]{call[2]} : null, null)) {
                System.out.println("query " + uri + ": " + (cursor == null ? "null" : cursor.getCount() + " rows"));
                while (cursor != null && cursor.moveToNext()) {
                    StringBuilder row = new StringBuilder("row:");
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.append(' ').append(cursor.getColumnName(i)).append('=').append(
                                cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "(blob)" : cursor.getString(i));
                    }
                    System.out.println(row);
                }
            }
        } else {
            Bundle answer = resolver.call(uri, call[1], call.length > 2 ? call[2] : null, extras);
            System.out.println("call " + call[1] + ": " + (answer == null ? "null" : answer.toString()));
        }
    }

    /** dumpsys's part: the app's MainService dumps; then the files in the app's log folder and the copies out of it. */
    private static void dump(android.app.Application app) throws Exception {
        Service main = Robolectric.buildService(com.samsung.accessory.hearablemgr.core.service.MainService.class).create().get();
        java.io.StringWriter text = new java.io.StringWriter();
        java.io.PrintWriter writer = new java.io.PrintWriter(text);
        java.lang.reflect.Method dump = Service.class.getDeclaredMethod("dump", java.io.FileDescriptor.class, java.io.PrintWriter.class, String[].class);
        dump.setAccessible(true);
        dump.invoke(main, java.io.FileDescriptor.out, writer, new String[0]);
        writer.flush();
        settle();
        System.out.println("dump: " + text);
        for (File dir : new File[]{new File(app.getFilesDir(), "log"), new File(SyveLorManager.makeLogDir())}) {
            String[] names = dir.list();
            Arrays.sort(names != null ? names : new String[0]);
            System.out.println("log files in " + dir + ": " + Arrays.toString(names));
        }
    }

    /**
     * A bound client's part: binds the service, then sends each message (what, or what:data) with a
     * reply Messenger, and prints the replies. A message without data carries the reply Messenger
     * as its obj (a client registering); with data, a Bundle holding it as "string" (or, for
     * what:key=data, under that key); the step unbind has the client leave.
     */
    private static void bind(String[] bind) throws Exception {
        Class<? extends Service> type = Class.forName(bind[0]).asSubclass(Service.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Service service = Robolectric.buildService(type, intent).create().get();
        Messenger messenger = new Messenger(service.onBind(intent));
        Messenger reply = new Messenger(new Handler(Looper.getMainLooper(), m -> {
            System.out.println("reply: what=" + m.what + " arg1=" + m.arg1 + " arg2=" + m.arg2
                    + " obj=" + m.obj + " data=" + m.peekData());
            return true;
        }));
        for (int i = 1; i < bind.length; i++) {
            if (bind[i].equals("unbind")) {
                // The client leaves: it unbinds.
                service.onUnbind(intent);
                settle();
                continue;
            }
            int colon = bind[i].indexOf(':');
            Message message = Message.obtain(null, Integer.parseInt(colon < 0 ? bind[i] : bind[i].substring(0, colon)));
            message.replyTo = reply;
            if (colon < 0) {
                message.obj = reply;
            } else {
                Bundle data = new Bundle();
                String value = bind[i].substring(colon + 1);
                // key=data holds it under that key instead.
                String key = value.matches("\\w+=.*") ? value.substring(0, value.indexOf('=')) : "string";
                data.putString(key, key.equals("string") ? value : value.substring(key.length() + 1));
                message.obj = data;
                message.setData(data);
            }
            messenger.send(message);
            settle();
        }
    }

    /** The dialog shown last that is still showing (one shown over it may have closed), or null. */
    private static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** A test's start: the earbuds paired, set up and connected, then LaunchActivity and the screens it hands over to. */
    public static Activity home(EarbudsStandIn earbuds) {
        EarbudsRig.setUpAndConnect(earbuds);
        follow(launch(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).putExtra("deviceid", earbuds.address)));
        return screen();
    }

    /** The screen shown. */
    public static Activity screen() {
        return screens.peek().get();
    }

    /** One step on the screen shown (or the dialog over it; widget: first for the widget): #id, text, #id=text, back, or the earbuds' part. */
    public static boolean tap(String step) {
        Activity activity = screens.peek().get();
        Dialog dialog = shownDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        View root = inDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (step.startsWith("widget:")) {
            step = step.substring(7);
            root = WidgetHost.view(1);
        }
        if (step.equals("stop server") && fotaServer != null) {
            fotaServer.stop();
        } else if (step.startsWith("earbuds ")) {
            earbuds(step.substring(8));
        } else if (step.startsWith("wait:")) {
            pace(Integer.parseInt(step.substring(5)) * 1000);
        } else if (step.startsWith("earbuds:")) {
            int eq = step.indexOf('=');
            pace(1000); // the stand-in first takes what the app sent (its end looks once a second)
            earbuds.change(step.substring(8, eq), Integer.parseInt(step.substring(eq + 1)));
        } else if (step.equals("back")) {
            if (inDialog) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else if (step.startsWith("menu:")) {
            // A row of the screen's options (overflow) menu, by its title.
            View bar = find(activity.getWindow().getDecorView(), v -> v instanceof android.widget.Toolbar);
            android.view.Menu menu = bar == null ? null : ((android.widget.Toolbar) bar).getMenu();
            android.view.MenuItem item = null;
            for (int i = 0; menu != null && i < menu.size(); i++) {
                item = step.substring(5).contentEquals(menu.getItem(i).getTitle()) ? menu.getItem(i) : item;
            }
            if (item == null) {
                return false;
            }
            activity.onOptionsItemSelected(item);
        } else if (step.equals("wait")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } else if (step.equals("allow") || step.equals("deny")) { // the system's permission dialog
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked == null) {
                return false;
            }
            int[] results = new int[asked.requestedPermissions.length];
            if (step.equals("allow")) {
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        } else {
            int eq = step.startsWith("#") ? step.indexOf('=') : -1;
            int pick = step.indexOf('>');
            String target = eq > 0 ? step.substring(0, eq) : pick > 0 ? step.substring(0, pick) : step;
            View view = target.startsWith("#") ? findId(root, target.substring(1)) : findText(root, target);
            if (view == null) {
                return false;
            }
            if (!view.isEnabled()) {
                System.out.println("tap " + step + ": not enabled");
                return true;
            }
            View slider = eq > 0 ? find(view, v -> v instanceof AbsSeekBar) : null;
            if (slider != null) {
                drag((AbsSeekBar) slider, Integer.parseInt(step.substring(eq + 1)));
            } else if (eq > 0) {
                ((TextView) view).setText(step.substring(eq + 1));
            } else if (pick > 0) {
                // shown>choice: the drop-down list showing that text, its choice picked.
                while (!(view instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                AdapterView<?> list = (AdapterView<?>) view;
                for (int i = 0; i < list.getCount(); i++) {
                    if (String.valueOf(list.getItemAtPosition(i)).equals(step.substring(pick + 1))) {
                        list.setSelection(i);
                    }
                }
            } else {
                click(view);
            }
        }
        settle();
        follow(null);
        Dialog shown = shownDialog();
        System.out.println("tap " + step + " -> " + screens.peek().get().getClass().getSimpleName()
                + (shown != null && shown.isShowing() ? " (dialog shown)" : ""));
        return true;
    }

    /**
     * The earbuds' part while a screen shows: "battery=L,R,C" or "placement=L,R" (1 in the ear, 2
     * out, 3 in the case) changes their status and they send it; "off" takes them out of range (the
     * phone's links and theirs drop), "on" brings them back (the phone's links come up).
     */
    private static void earbuds(String change) {
        String[] values = change.substring(change.indexOf('=') + 1).split(",");
        if (change.equals("off")) {
            EarbudsRig.setProfilesConnected(earbuds, false);
            earbuds.disconnect();
        } else if (change.equals("on")) {
            EarbudsRig.setProfilesConnected(earbuds, true);
        } else if (change.startsWith("battery=")) {
            earbuds.batteryLeft = Integer.parseInt(values[0]);
            earbuds.batteryRight = Integer.parseInt(values[1]);
            earbuds.batteryCase = Integer.parseInt(values[2]);
            earbuds.statusChanged();
        } else {
            earbuds.placementLeft = Integer.parseInt(values[0]);
            earbuds.placementRight = Integer.parseInt(values[1]);
            earbuds.statusChanged();
        }
    }

    /** Moves the bar's thumb to the value with a finger: down and up there. */
    public static void drag(AbsSeekBar bar, int value) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(touch);
            touch.recycle();
        }
    }

    /** Clicks the view (a text's link, if it has one), or the list row or clickable view that holds it. */
    private static void click(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        ClickableSpan[] links = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
        if (links != null && links.length > 0) {
            links[0].onClick(view);
            return;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v instanceof CompoundButton) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    private static View findId(View root, String name) {
        int appId = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        int id = appId != 0 ? appId : root.getResources().getIdentifier(name, "id", "android");
        return id == 0 ? null : find(root, v -> v.getId() == id);
    }

    private static View findText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static View find(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Time passes for the app (its main looper runs all along) and for the earbuds alike. */
    public static void pace(long millis) {
        for (long i = millis / 10; i > 0; i--) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the app and the earbuds stand-in answer: the main looper runs, its clock moves on. With
     * the update server stand-in, it then waits (the clock still) until the earbuds and the server
     * have been quiet and the update agent idle for ten rounds and a second and a half (a minute at
     * most).
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        long end = System.currentTimeMillis() + 60000, since = System.currentTimeMillis();
        String last = "";
        for (int quiet = 0; fotaServer != null && (quiet < 10 || System.currentTimeMillis() - since < 1500) && System.currentTimeMillis() < end; ) {
            AtomicBoolean agentIdle = new AtomicBoolean();
            ((FotaFlags) AppServices.instance.value).post(() -> agentIdle.set(true));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            String now = earbuds.requests.size() + "/" + earbuds.responses.size() + "/" + fotaServer.requests.size() + agentIdle.get();
            quiet = now.equals(last) && agentIdle.get() ? quiet + 1 : 0;
            since = quiet == 0 ? System.currentTimeMillis() : since;
            last = now;
        }
    }

    /**
     * Follows the screens: one the app started is shown on top (one outside this app is printed),
     * and one that finished goes, printing its result, showing the one beneath again.
     */
    private static void follow(ActivityController<? extends Activity> launched) {
        if (launched != null) {
            screens.push(launched);
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (int hop = 0; hop < 10; hop++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            ActivityController<? extends Activity> top = screens.peek();
            if (next != null) {
                System.out.println("started: " + next);
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("(outside this app) " + next.getExtras());
                    continue;
                }
                if (top.get().isFinishing()) {
                    screens.pop().pause().stop().destroy();
                } else {
                    top.pause().stop();
                }
                screens.push(launch(next));
            } else if (top.get().isFinishing() && screens.size() > 1) {
                ShadowActivity shadow = shadowOf(top.get());
                System.out.println("finished: " + top.get().getClass().getSimpleName() + ", result "
                        + shadow.getResultCode() + (shadow.getResultIntent() != null ? " " + shadow.getResultIntent().getExtras() : ""));
                screens.pop().pause().stop().destroy();
                screens.peek().restart();
                try { // the result goes back to the screen that asked for it
                    shadowOf(screens.peek().get()).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                } catch (NullPointerException notAsked) {
                    // started without asking for a result
                }
                screens.peek().resume();
            } else {
                return;
            }
            settle();
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            View web = find(screen.get().getWindow().getDecorView(), v -> v instanceof WebView);
            if (web != null) {
                // The WebView engine's part: a page of the app's assets is loaded, and its client told.
                String url = shadowOf((WebView) web).getLastLoadedUrl();
                if (url != null && url.startsWith("file:///android_asset/")
                        && new File("assets/" + url.substring(22)).isFile()) {
                    shadowOf((WebView) web).getWebViewClient().onPageFinished((WebView) web, url);
                }
            }
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Visible texts, then the enabled controls with their state. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof WebView) {
            System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view.isEnabled() && (view.isClickable() || view instanceof CompoundButton)) {
            System.out.println("control: " + view.getClass().getSimpleName() + idName(view)
                    + (text != null ? " \"" + text + "\"" : "")
                    + (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " on" : " off") : ""));
        } else if (view instanceof SeekBar) {
            System.out.println("slider: " + view.getClass().getSimpleName() + idName(view) + " " + ((SeekBar) view).getProgress());
        } else if (text != null && text.length() > 0) {
            System.out.println("text: " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void screenshot(View decor, File file) throws Exception {
        if (decor.getWidth() == 0) {
            DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
