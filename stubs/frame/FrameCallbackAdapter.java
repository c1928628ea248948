// Stand-in for AndroidX's AnimationHandler frame callback: hands each Choreographer frame to the
// dispatcher kept by its frame provider (BudsHelper kind 19: primary is the dispatcher).
package frame;

import android.view.Choreographer;

import app.buds.helper.BudsHelper;
import daynight.DelegateHost;

/** A Choreographer callback that forwards frames to the provider's dispatcher. */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    private final BudsHelper provider;

    public FrameCallbackAdapter(BudsHelper provider) {
        this.provider = provider;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        ((DelegateHost) provider.primary).dispatchAnimationFrame();
    }
}
