package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.syvelor.SyveLorManager;
import fota.FotaFlags;
import services.AppServices;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import earbuds.EarbudsStandIn;
import fotaserver.FotaServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The start host: runs the app in Robolectric (the Application from the manifest, then
 * LaunchActivity or the activity given), optionally with an earbuds stand-in paired and connected,
 * follows the screens the app hands over to, prints what the last one shows and saves a
 * screenshot. Not a test; run it with {@code mvn -B test -Dtest=AppStart} and these properties:
 * start.earbuds (address, or "true" for AA:BB:CC:DD:EE:01), start.earbuds.name, start.earbuds.battery
 * (left,right,case), start.earbuds.revision (of their extended status), start.earbuds.hotcommand
 * (true: they ask for the hot-command file), start.earbuds.software (left,right or one version),
 * start.activity (class name), start.extras (key=value;...), start.oneui (e.g.
 * 80000 for the newer home screen), start.screenshot (PNG path, default target/start.png), start.log
 * (true prints the app's log), start.tap (steps on the screens: #id, text, #id=text, back),
 * start.broadcast (an action, sent with the extras), start.call (authority;method;arg, or a content
 * URI to query), start.bind (service class;what;what:data...) and start.fota (the update server
 * stand-in's firmware: a version or a file; the step "stop server" stops it). At the end it prints
 * the screen, a dialog over it, and the earbuds stand-in's settings and the requests it received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {
    /** The screens shown, the top one first. */
    private static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private static EarbudsStandIn earbuds;
    private static FotaServerStandIn fotaServer;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        String oneUi = System.getProperty("start.oneui");
        if (oneUi != null) {
            ShadowSystemProperties.override("ro.build.version.oneui", oneUi);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("start.activity", LaunchActivity.class.getName())));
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
            earbuds.revision = Integer.getInteger("start.earbuds.revision", earbuds.revision);
            earbuds.wantsHotCommand = Boolean.getBoolean("start.earbuds.hotcommand");
            String[] software = System.getProperty("start.earbuds.software", earbuds.softwareVersion).split(",");
            earbuds.softwareVersion = software[software.length - 1].trim();
            earbuds.leftSoftwareVersion = software.length > 1 && !software[0].trim().equals(earbuds.softwareVersion) ? software[0].trim() : null;
            EarbudsRig.pair(earbuds);
            EarbudsRig.markSetUp(earbuds);
            EarbudsRig.connect(earbuds);
            intent.putExtra("deviceid", address);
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
        String broadcast = System.getProperty("start.broadcast");
        String call = System.getProperty("start.call");
        String bind = System.getProperty("start.bind");
        Bundle extras = extras();
        if (broadcast == null && call == null && bind == null) {
            intent.putExtras(extras);
        }
        follow(launch(intent));
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (broadcast != null) {
            app.sendBroadcast(new Intent(broadcast).setPackage(app.getPackageName()).putExtras(extras));
        }
        int sent = shadowOf(app).getBroadcastIntents().size();
        if (call != null) {
            call(app, call.split(";", 3), extras);
        }
        if (bind != null) {
            bind(bind.split(";"));
        }
        if (broadcast != null || call != null || bind != null) {
            settle();
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            for (Intent b : broadcasts.subList(Math.min(sent, broadcasts.size()), broadcasts.size())) {
                System.out.println("broadcast: " + b + " " + b.getExtras());
            }
            follow(null);
        }
        for (String step : System.getProperty("start.tap", "").split(";")) {
            if (!step.isEmpty() && !tap(step.trim())) {
                System.out.println("tap " + step + ": nothing found; stopping");
                break;
            }
        }
        Activity activity = screens.peek().get();
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Dialog dialog = shownDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        if (earbuds != null) {
            System.out.println("earbuds state: " + earbuds.state());
            System.out.println("earbuds requests: " + earbuds.requests);
            System.out.println("earbuds software: " + earbuds.softwareVersion + ", hot-command file: " + earbuds.hotCommandVersion);
        }
        if (fotaServer != null) {
            System.out.println("update server requests: " + fotaServer.requests + ", devices " + fotaServer.devices + ", results " + fotaServer.results);
        }
        screenshot(decor, new File(System.getProperty("start.screenshot", "target/start.png")));
    }

    /** The properties' extras (key=value;...): numbers as int, true and false as boolean, else text. */
    private static Bundle extras() {
        Bundle bundle = new Bundle();
        for (String extra : System.getProperty("start.extras", "").split(";")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String key = extra.substring(0, eq), value = extra.substring(eq + 1);
                if (value.matches("-?\\d+")) {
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
        if (call.length == 1) {
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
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

    /**
     * A bound client's part: binds the service, then sends each message (what, or what:data) with a
     * reply Messenger, and prints the replies. A message without data carries the reply Messenger
     * as its obj (a client registering); with data, a Bundle holding it as "string".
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
            int colon = bind[i].indexOf(':');
            Message message = Message.obtain(null, Integer.parseInt(colon < 0 ? bind[i] : bind[i].substring(0, colon)));
            message.replyTo = reply;
            if (colon < 0) {
                message.obj = reply;
            } else {
                Bundle data = new Bundle();
                data.putString("string", bind[i].substring(colon + 1));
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

    /** One step on the screen shown (or the dialog over it): #id, text, #id=text, or back. */
    private static boolean tap(String step) {
        Activity activity = screens.peek().get();
        Dialog dialog = shownDialog();
        boolean inDialog = dialog != null && dialog.isShowing();
        View root = inDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (step.equals("stop server") && fotaServer != null) {
            fotaServer.stop();
        } else if (step.equals("back")) {
            if (inDialog) {
                dialog.onBackPressed();
            } else {
                activity.onBackPressed();
            }
        } else {
            int eq = step.startsWith("#") ? step.indexOf('=') : -1;
            String target = eq > 0 ? step.substring(0, eq) : step;
            View view = target.startsWith("#") ? findId(root, target.substring(1)) : findText(root, target);
            if (view == null) {
                return false;
            }
            if (eq > 0) {
                ((TextView) view).setText(step.substring(eq + 1));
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

    /** Clicks the view, or the list row or clickable view that holds it. */
    private static void click(View view) {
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

    private static View find(View view, Predicate<View> match) {
        if (!view.isShown()) {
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

    /**
     * Lets the app and the stand-ins answer: the main looper runs, its clock moving on for ten
     * rounds, until the earbuds and the update server have been quiet and the update agent idle for
     * ten rounds and a second and a half (a minute at most).
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 60000, since = System.currentTimeMillis();
        String last = "";
        for (int quiet = 0, round = 0; (quiet < 10 || System.currentTimeMillis() - since < 1500) && System.currentTimeMillis() < end; round++) {
            AtomicBoolean agentIdle = new AtomicBoolean();
            ((FotaFlags) AppServices.instance.value).post(() -> agentIdle.set(true));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(round < 10 ? 100 : 0));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            String now = (earbuds == null ? "" : earbuds.requests.size() + "/" + earbuds.responses.size())
                    + (fotaServer == null ? "" : "/" + fotaServer.requests.size()) + agentIdle.get();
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
                    System.out.println("(outside this app)");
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
                screens.peek().restart().resume();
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
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Visible texts, then the enabled controls with their state. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view.isEnabled() && (view.isClickable() || view instanceof CompoundButton)) {
            System.out.println("control: " + view.getClass().getSimpleName() + idName(view)
                    + (text != null ? " \"" + text + "\"" : "")
                    + (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " on" : " off") : ""));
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
