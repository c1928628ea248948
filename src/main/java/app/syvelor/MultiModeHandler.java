/*
 * One Handler class serves three separate jobs, chosen by the constructor and stored in mode. Mode
 * 0 forwards incoming device messages to the connection manager's service, mode 1 dispatches
 * dialog dismissals and button clicks, and mode 2 repeatedly auto-scrolls a NestedScrollView.
 * Modes 0 and 2 hold their target through a WeakReference, so a pending message does not keep it
 * alive, and a cleared reference turns the message into a no-op.
 */
package app.syvelor;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EdgeEffect;

import androidx.core.widget.NestedScrollView;

import app.device.Message2;
import checks.Preconditions;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class MultiModeHandler extends Handler {
    /**
     * Weak link to the mode's target. Mode 1 reads the dialog from here, but its constructor does
     * not set it, so the owner must assign it before button messages arrive.
     */
    public WeakReference ref;
    public final int mode;

    public MultiModeHandler(ConnectionManager connectionManager) {
        // Bound to the main looper, so onSppMessage runs on the UI thread whichever thread posted
        // the message.
        super(Looper.getMainLooper());
        this.mode = 0;
        this.ref = new WeakReference(connectionManager);
    }

    // Mode 1: DialogInterface callback dispatcher
    public MultiModeHandler() {
        // The no-argument Handler constructor uses the looper of the constructing thread.
        super();
        this.mode = 1;
    }

    // Mode 2: NestedScrollView auto scroller
    public MultiModeHandler(NestedScrollView view) {
        super();
        this.mode = 2;
        this.ref = new WeakReference(view);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                // If the manager has been collected, the message is only logged and dropped.
                ConnectionManager manager = (ConnectionManager) this.ref.get();
                if (manager != null) {
                    BluetoothDevice device = manager.device;
                    Message2 msg = (Message2) message.obj;
                    CoreServiceModel model = manager.model;
                    model.getClass();
                    Preconditions.checkNotNullParameter(device, "device");
                    Preconditions.checkNotNullParameter(msg, "msg");
                    model.service.onSppMessage(msg);
                } else {
                    Log.w("Berry_SppConnectionManager", "CallbackHandler() : ref == null");
                }
                return;
            case 1:
                // what 1 dismisses the dialog in obj; -1, -2 and -3 are the DialogInterface button
                // constants and go to the click listener in obj; other codes are ignored.
                int w = message.what;
                if (w == 1) {
                    ((DialogInterface) message.obj).dismiss();
                    return;
                } else if (w == -3 || w == -2 || w == -1) {
                    ((DialogInterface.OnClickListener) message.obj)
                            .onClick((DialogInterface) this.ref.get(), message.what);
                    return;
                } else {
                    return;
                }
            // Reached for any mode other than 0 or 1; the constructors only produce 2.
            default: // mode 2
                NestedScrollView view = (NestedScrollView) this.ref.get();
                if (view != null) {
                    float sharedValue = NestedScrollView.w0;
                    if (message.what == 1) {
                        int scrollRange = view.getScrollRange();
                        long time = System.currentTimeMillis();
                        // Whole seconds since k0, using integer division; for example, 3500 ms
                        // gives 3.
                        view.j0 = (time - view.k0) / 1000;
                        if (time - view.m0 >= view.l0) {
                            // Base step of 10 dp converted to pixels and rounded, which is 30 at
                            // density 3. At 3 s the step grows by 10% (33), at 4 s by 20% (36),
                            // and at 5 s or more by 30% (39); 0 to 2 s keep 30.
                            int edge = (int) (TypedValue.applyDimension(1, 10.0f,
                                    view.o0.getResources().getDisplayMetrics()) + 0.5f);
                            view.U = edge;
                            if (view.j0 > 2 && view.j0 < 4) {
                                view.U = edge + ((int) (view.U * 0.1d));
                            } else if (view.j0 >= 4 && view.j0 < 5) {
                                view.U = edge + ((int) (view.U * 0.2d));
                            } else if (view.j0 >= 5) {
                                view.U = edge + ((int) (view.U * 0.3d));
                            }
                            // An i0 of 2 gives a negative (upward) step; any other value scrolls
                            // downward.
                            int i2 = (view.i0 == 2 ? -1 : 1) * view.U;
                            view.getLayoutDirection();
                            // Scrolls only while there is room in that direction; otherwise it
                            // shows the edge effect once.
                            if ((i2 < 0 && view.getScrollY() > 0) || (i2 > 0 && view.getScrollY() < scrollRange)) {
                                view.z(2, 1);
                                if (!view.R.c(0, i2, 1, null, null)) {
                                    view.x(0, i2, 250);
                                } else if (view.q0 && (!view.canScrollVertically(-1) || view.s0 != 0)) {
                                    // s0 moves opposite to the step and is clamped to the range 0
                                    // to t0.
                                    view.s0 -= i2;
                                    if (view.s0 < 0) {
                                        view.s0 = 0;
                                    } else {
                                        int i3 = view.t0;
                                        if (view.s0 > i3) {
                                            view.s0 = i3;
                                        }
                                    }
                                }
                                // Re-posts itself after 7 ms, so scrolling repeats until the view
                                // reaches an end or the messages stop.
                                view.f0.sendEmptyMessageDelayed(1, 7);
                            } else {
                                int overScrollMode = view.getOverScrollMode();
                                boolean canOverscroll = overScrollMode == 0 || (overScrollMode == 1 && scrollRange > 0);
                                if (canOverscroll && !view.n0) {
                                    EdgeEffect edgeEffect;
                                    EdgeEffect edgeEffect2;
                                    if (view.i0 == 2) {
                                        edgeEffect = view.x;
                                        edgeEffect2 = view.y;
                                    } else if (view.i0 == 1) {
                                        edgeEffect = view.y;
                                        edgeEffect2 = view.x;
                                    } else {
                                        edgeEffect = null;
                                        edgeEffect2 = null;
                                    }
                                    if (edgeEffect != null) {
                                        edgeEffect.setSize(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(), view.getHeight());
                                        edgeEffect.onAbsorb(10000);
                                        if (!edgeEffect2.isFinished()) {
                                            edgeEffect2.onRelease();
                                        }
                                    }
                                    if (!view.x.isFinished() || !view.y.isFinished()) {
                                        view.invalidate();
                                    }
                                    // Setting n0 stops the edge absorb from repeating on later
                                    // messages at the same end.
                                    view.n0 = true;
                                }
                                if (!canOverscroll && !view.n0) {
                                    view.n0 = true;
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
