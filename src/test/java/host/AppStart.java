package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.syvelor.SyveLorManager;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import earbuds.EarbudsStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The start host: runs the app in Robolectric (the Application from the manifest, then
 * LaunchActivity or the activity given), optionally with an earbuds stand-in paired and connected,
 * follows the screens the app hands over to, prints what the last one shows and saves a
 * screenshot. Not a test; run it with {@code mvn -B test -Dtest=AppStart} and these properties:
 * start.earbuds (address, or "true" for AA:BB:CC:DD:EE:01), start.earbuds.name, start.earbuds.battery
 * (left,right,case), start.activity (class name), start.extras (key=value;...), start.oneui (e.g.
 * 80000 for the newer home screen), start.screenshot (PNG path, default target/start.png), start.log
 * (true prints the app's log).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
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
            EarbudsStandIn earbuds = new EarbudsStandIn(System.getProperty("start.earbuds.name",
                    model + " (" + address.substring(12).replace(":", "") + ")"), address);
            String[] battery = System.getProperty("start.earbuds.battery", "80,80,60").split(",");
            earbuds.batteryLeft = Integer.parseInt(battery[0].trim());
            earbuds.batteryRight = Integer.parseInt(battery[1].trim());
            earbuds.batteryCase = Integer.parseInt(battery[2].trim());
            EarbudsRig.pair(earbuds);
            EarbudsRig.markSetUp(earbuds);
            EarbudsRig.connect(earbuds);
            intent.putExtra("deviceid", address);
            System.out.println("earbuds: " + earbuds.name + " " + address + ", app connection state "
                    + Application.coreService.getConnectionStateValue());
        }
        for (String extra : System.getProperty("start.extras", "").split(";")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String key = extra.substring(0, eq), value = extra.substring(eq + 1);
                if (value.matches("-?\\d+")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        Activity activity = launch(intent);
        // Follow the app's hand-overs: a screen that finishes after starting another one.
        for (int hop = 0; hop < 5 && activity.isFinishing(); hop++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("started: " + next);
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("(outside this app)");
                break;
            }
            activity = launch(next);
        }
        System.out.println("activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor);
        screenshot(decor, new File(System.getProperty("start.screenshot", "target/start.png")));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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
