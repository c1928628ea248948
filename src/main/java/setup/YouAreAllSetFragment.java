package setup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The last setup step shown inside another screen: the completion animation and text, then the
 * wizard closes (see DispatchRunnable 12).
 */
public class YouAreAllSetFragment extends Fragment {
    public final Handler handler = new Handler();
    public LottieAnimationView completeAnimation;
    public TextView completeText;
    public boolean doneRequested;

    /** Closes the screen that shows this step. */
    public void finishSetupWizard() {
        handler.removeCallbacksAndMessages(null);
        Context context = g();
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }
}
