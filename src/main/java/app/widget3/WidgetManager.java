/*
 * Serves two unrelated roles, chosen by the constructor. Built from a root node, it dispatches
 * input: a producer turns raw input into pointer changes, the root is hit-tested for each change,
 * paths are collected in a tracker, and the tracker dispatches. Built from a Context, it registers
 * broadcast receivers and, in its default kind, a dark-mode source, then posts a widget update.
 * The untyped fields change meaning with the constructor. applyChanges and dispose cast them to
 * the input-mode types, so they work only on instances built from a root node.
 */
package app.widget3;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.compose.ui.node.a_2;

import app.anim.EventProducer;
import app.buds.panel.PacketWriter;
import app.buds.panel.PathTracker;
import app.fmm.task.BroadcastDispatcher;
import app.galteto.receiver.MultiEventReceiver;
import app.intent.DeviceUtils;
import app.receiver2.AppBroadcastReceiver;
import app.filelog.FileLogUtil;
import app.widget5.WidgetHelper;

import compat.ReceiverCompat;
import events.InputEvent;
import geometry.Point;
import input.PointerChange;
import input.PointerNode;
import input.PositionCalculator;
import layout.HitResultList;
import layout.NodeCoordinates;
import nodes.ProviderWrapper;
import alrenia.tasks.DbChangeObserver;
import sparse.SparseList;
import applog.AppLog;
import vector.ObjectVector;

public final class WidgetManager {

    /**
     * Context, or the root node when built for input dispatch.
     */
    public final Object context;
    /**
     * Holds the event producer in input mode and the bond receiver in kind 2. In the default kind
     * it holds the dark-font observer when that path is taken, and otherwise stays null.
     */
    public Object darkModeObserver;
    /**
     * Holds the single hit list reused for every change in input mode, the FMM receiver in kind 2,
     * and the broadcast dispatcher in the default kind.
     */
    public final Object pendingEvents;
    /**
     * Holds the path tracker in input mode and the status receiver in kind 2. In the default kind
     * it holds the wallpaper-colors listener on API 27+ without the dark-font setting, and
     * otherwise stays null.
     */
    public Object sessionController;
    /**
     * In input mode this is a busy flag for a running pass. In the default Context kind it holds
     * the system night-mode state read at construction.
     */
    public boolean darkMode = false;

    /**
     * Creates an instance that dispatches input starting from the given root node.
     */
    public WidgetManager(a_2 context) {
        this.context = context;
        // The tracker is created before any dispatch, so paths added in applyChanges attach to it.
        PathTracker tracker = new PathTracker((NodeCoordinates) context.O.c);
        this.sessionController = tracker;
        EventProducer producer = new EventProducer(29);
        this.darkModeObserver = producer;
        // One list is shared across every change in a pass and is emptied after each non-empty
        // hit.
        HitResultList hitResult = new HitResultList();
        this.pendingEvents = hitResult;
    }

    /**
     * Processes one input event. Bit 1 of the result is the dispatch result, bit 2 is set when a
     * moved change was consumed and movement is not suppressed. Returns 0 while a pass is running.
     */
    public int applyChanges(PacketWriter slotTable, PositionCalculator iRecomposer, boolean z) {
        int state;
        int index;
        int size;
        InputEvent event;
        SparseList changes;
        int count;
        PointerChange change;
        HitResultList hitResult = (HitResultList) this.pendingEvents;
        boolean processing = darkMode;
        // A nested call during a running pass returns 0 and changes nothing. For example, a
        // handler that triggers dispatch from inside tracker.dispatch gets 0.
        if (processing) return 0;
        try {
            // The flag is set before produce. Every throw path below clears it before rethrowing,
            // so one failed pass does not block all later calls.
            darkMode = true;
            event = ((EventProducer) darkModeObserver).produce(slotTable, iRecomposer);
        } catch (Throwable e) {
            darkMode = false;
            throw e;
        }
        changes = (SparseList) event.changes;
        try {
            // Hover pass: no change is pressed now or was pressed before
            state = 1;
            count = changes.size();
            for (int i = 0; i < count; i++) {
                PointerChange other = (PointerChange) changes.valueAt(i);
                if (other.pressed || other.previousPressed) {
                    state = 0;
                    break;
                }
            }
            size = changes.size();
            index = 0;
        } catch (Throwable e) {
            darkMode = false;
            throw e;
        }
        // Each iteration either hit-tests one change or, once the index passes the last change,
        // dispatches and returns. The body therefore runs size + 1 times.
        while (true) {
            PathTracker tracker = (PathTracker) this.sessionController;
            try {
                if (index < size) {
                    change = (PointerChange) changes.valueAt(index);
                    // In a hover pass every change is hit-tested. Otherwise only changes that
                    // FileLogUtil.changedToDown reports as newly down are hit-tested, and pointers
                    // that are already down keep their existing paths.
                    if (state != 0 || FileLogUtil.changedToDown(change)) {
                        // Only change type 1 sets the touch flag passed to the root's hit test.
                        boolean isTouch = change.type == 1;
                        a_2 root = (a_2) this.context;
                        // Results are written into pendingEvents, which is the same object as
                        // hitResult checked below.
                        root.r(change.position, (HitResultList) this.pendingEvents, isTouch, true);
                        // An empty result adds nothing to the tracker, for example a pointer that
                        // goes down over no node.
                        if (!hitResult.isEmpty()) {
                            tracker.addPath(change.id, hitResult);
                            // Cleared so the next change starts with an empty list.
                            hitResult.clear();
                        }
                    }
                    index++;
                } else {
                    ProviderWrapper rootNode = (ProviderWrapper) tracker.root;
                    // Detached nodes are removed from the tracked tree before dispatch.
                    rootNode.removeDetached();
                    // The dispatch outcome becomes bit value 1 of the result.
                    int dispatched = tracker.dispatch(event, z) ? 1 : 0;
                    // state is reused as bit value 2. It is reset here so the earlier hover value
                    // 1 cannot leak into the result.
                    state = 0;
                    // When the event suppresses moves, bit 2 stays 0 whatever the changes show.
                    if (!event.suppressMoves) {
                        size = changes.size();
                        for (index = 0; index < size; index++) {
                            PointerChange other = (PointerChange) changes.valueAt(index);
                            long previous = other.previousPosition;
                            long delta = Point.minus(other.position, previous);
                            // The first change whose position differs from previousPosition and
                            // that is consumed sets 2 and stops the scan. Worked example: dispatch
                            // returns true and one such change exists, so the method returns 3;
                            // with no moved consumed change it returns 1.
                            if (!Point.equal(delta, Point.ZERO) && other.isConsumed()) {
                                state = 2;
                                break;
                            }
                        }
                    }
                    // Cleared before returning, so the next call can start a pass.
                    darkMode = false;
                    return dispatched | state;
                }
            } catch (Throwable e) {
                darkMode = false;
                throw e;
            }
        }
    }

    /**
     * Clears the tracked pointers and cancels every tracked node, unless a pass is running.
     */
    public void dispose() {
        // Does nothing while a pass runs, so tracked state is never cleared under an active
        // dispatch.
        if (darkMode) return;
        SparseList pointers = (SparseList) ((EventProducer) darkModeObserver).tracked;
        // The producer's tracked pointer list is emptied before the nodes are cancelled.
        pointers.clear();
        ProviderWrapper rootNode = (ProviderWrapper) ((PathTracker) sessionController).root;
        ObjectVector children = (ObjectVector) rootNode.children;
        // The count is read once. The do-while loop is entered only when it is above 0, so an
        // empty list skips straight to the clear.
        int i = children.size;
        if (i > 0) {
            Object[] items = children.content;
            int i2 = 0;
            do {
                ((PointerNode) items[i2]).dispatchCancel();
                i2++;
            } while (i2 < i);
        }
        // Re-reads the children field before clearing it, after every node has had dispatchCancel
        // called.
        children = (ObjectVector) rootNode.children;
        children.clear();
    }

    /**
     * Kind 2 registers the status, bond and FMM receivers. Every other value takes the default
     * path with one broadcast dispatcher, a dark-mode source and a widget update. Both paths
     * assign context first.
     */
    public WidgetManager(Context context, int i) {
        switch (i) {
            case 2: {
                this.context = context;
                AppBroadcastReceiver statusReceiver = new AppBroadcastReceiver(1, this);
                this.sessionController = statusReceiver;
                MultiEventReceiver bondReceiver = new MultiEventReceiver(8);
                this.darkModeObserver = bondReceiver;
                MultiEventReceiver fmmReceiver = new MultiEventReceiver(7);
                this.pendingEvents = fmmReceiver;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
                // The status and FMM receivers register with flag 4, and the bond receiver with
                // flag 2.
                ReceiverCompat.registerReceiver(context, statusReceiver, intentFilter, null, 4);
                IntentFilter bondFilter = new IntentFilter();
                bondFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                ReceiverCompat.registerReceiver(context, bondReceiver, bondFilter, null, 2);
                IntentFilter fmmFilter = new IntentFilter();
                fmmFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                fmmFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
                ReceiverCompat.registerReceiver(context, fmmReceiver, fmmFilter, null, 4);
                // Kind 2 returns here: darkMode stays false and no widget update is posted.
                return;
            }
            default: {
                this.context = context;

                // The dispatcher receives this instance. Its filter includes configuration
                // changes.
                BroadcastDispatcher broadcastDispatcher = new BroadcastDispatcher(16, this);
                this.pendingEvents = broadcastDispatcher;

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED");
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE",
                        "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
                intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
                // Registered here with the main filter. On the pre-27 wallpaper path below, the
                // same dispatcher is registered a second time with a separate filter.
                ReceiverCompat.registerReceiver(context, broadcastDispatcher, intentFilter, null, 2);

                // Dark mode follows the dark-font setting, the wallpaper colors, or the wallpaper broadcast
                if (DeviceUtils.useDarkFontSetting()) {
                    ContentResolver resolver = context.getContentResolver();
                    Uri uri = Settings.System.getUriFor("need_dark_font");
                    // new Handler() binds to the calling thread's Looper, so this path requires
                    // the constructor to run on a thread that has one; otherwise it throws.
                    Handler handler = new Handler();
                    DbChangeObserver observer = new DbChangeObserver(this, handler, 2);
                    this.darkModeObserver = observer;
                    // With notifyForDescendants false, only changes to this exact setting URI
                    // reach the observer.
                    resolver.registerContentObserver(uri, false, observer);
                } else if (Build.VERSION.SDK_INT >= 27) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                    UhmDatabase listener = new UhmDatabase(this);
                    this.sessionController = listener;
                    // Colour callbacks arrive on the main looper whichever thread built this
                    // object.
                    wallpaperManager.addOnColorsChangedListener(listener, new Handler(Looper.getMainLooper()));
                } else {
                    IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
                    ReceiverCompat.registerReceiver(context, broadcastDispatcher, wallpaperFilter, null, 2);
                }

                // Reads the system Resources configuration rather than the context's. darkMode is
                // true only when the night bits equal UI_MODE_NIGHT_YES.
                boolean isNightMode = ((Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
                this.darkMode = isNightMode;
                AppLog.logBoolean("initDarkModeValue : ", "Berry_WidgetManager", isNightMode);

                // Posted after darkMode is set, so the first update can already read the initial
                // value.
                WidgetHelper.INSTANCE.postWidgetUpdate(context);
                return;
            }
        }
    }
}
