package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shows the screens the app starts, as the system would, for tests that follow a flow of screens. */
public final class Screens {
    /** The screens shown, in order. */
    public static final List<Class<?>> shown = new ArrayList<>();

    private Screens() {
    }

    /** Shows each screen the app starts until one of the given class, which it returns. */
    public static <T extends Activity> T open(Class<T> type) {
        Activity[] found = new Activity[1];
        EarbudsRig.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    Screens.shown.add(shown.getClass());
                    found[0] = type.isInstance(shown) ? shown : found[0];
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return found[0] != null;
        }, 30000);
        return type.cast(found[0]);
    }

    /** The title and message of the dialog shown last. */
    public static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }
}
