/*
 * TypedHolder packs unrelated roles into one class: an int kind plus three untyped slots (primary,
 * secondary, tertiary) that each constructor fills with the objects its role needs. Every method
 * casts the slots to the types of one role, so a method only works on a holder built for that
 * role; on another a cast fails. The roles include a quick-panel bridge that serializes earbud
 * state to JSON and pushes it to Messengers, WorkManager tag storage and work-request building,
 * constraint-layout measuring, image header reading, styled-attribute lookup, per-thread values,
 * multipart bodies and token fetching. decodeBitmap, getOrientation, getImageType and get branch
 * on kind, with 25 (byte buffer) and 3 (per-thread) against the rest. The bridge shares primary as
 * the last JSON sent: sendChangeMessage and applyEqualizerList both update it.
 */
package app.buds.panel;

import app.a2dp.DualAudioChecker;

import app.anim.FitTestAnimatorListener;

import app.appcompat.DrawableManager;
import app.appcompat.FontCallback;

import app.backend.CreationContext;

import app.syvelor.MultiReceiver;
import app.syvelor.SpatialSensorManagerImpl;

import app.bufferutil.BufferInputStream;
import app.bufferutil.BufferUtil;
import app.bufferutil.Checks;

import app.buffers.ByteArrayPool;

import app.call.TokenRequest;

import app.clock.Clock;
import app.clock.Clocks;

import app.collection.LiteMap;

import app.collections.ArrayUtils;
import app.collections.MapSizes;

import app.common.SqlQuery;
import app.common.TaskFactory;

import app.compat.ColorLoader;

import app.concurrent.PendingTask;
import app.concurrent.TaskContinuation;

import app.db.DbQueries;

import app.decode.DecodeOptions;
import app.decode.HeaderParser;

import app.device.TimedValue;

import app.factory.FactoryConfig;
import app.factory.ObjectFactory;

import app.fonts.FontResources;

import app.func.NullableProvider;

import app.gif.AnimatedDrawable;

import app.galteto.util.GaltetoUtils;

import app.http.ContentType;
import app.http.MultipartContent;

import app.httputil.Lists;

import app.iid.IdSettings;
import app.iid.TokenEntry;
import app.iid.TokenResult;
import app.jobs.WorkSpec;
import app.jobs.WorkTag;
import app.jobs.InsertAdapter;
import app.jobs.SharedStatement;
import app.call.RequestDeduplicator;
import app.call.RequestCompletion;

import app.image.BitmapHolder;
import app.image.BufferedStream;
import app.image.ImageSource;

import app.inject.InstanceProvider;

import app.input.BerryHelper;

import app.inputcontent.InputContentSource;

import app.installations.InstallationsClient;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import app.jobs.JobConstraints;
import app.jobs.JobData;
import app.jobs.JobRequest;
import app.jobs.JobState;

import checks.Preconditions;

import app.lifecycle.EventDispatchTask;

import app.log.Delay;
import logging.Logger2;

import app.measure.WidgetMeasure;

import app.measurer.WidgetMeasurer;

import app.metadata.SessionInfo;

import app.okbytes.Bytes;

import app.onboarding.ActionClickListener;
import app.onboarding.OobeCheckItem;

import app.parcel.WorkerRequestParcel;

import app.pool.BitmapCache;

import app.receiver2.AppBroadcastReceiver;

import app.reflect.ClassifierInfo;

import app.registry.ListenerRegistry;
import app.registry.ValueSource;

import app.remote.RemoteCallback;
import app.remote.RemoteInvoker;
import app.remote.RemoteService;
import app.remote.RemoteServiceProxy;

import res.IdRes;
import res.StringRes;

import app.resource.ResourceHandle;

import app.settings.EarBudsInfo;

import app.share.ShareState;

import app.solver.LayoutWidget;
import app.solver.WidgetContainer;

import app.statelist.StateAnimation;

import app.table.ByteTable;

import app.tabs.TabServiceLink;

import app.thread.MainThread;

import app.threadmap.ThreadValueMap;
import app.threadmap.ThreadValueMaps;

import app.transcode.DrawableConverter;

import app.work.WorkRuntime;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothA2dp;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.u_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.multiprocess.RemoteListenableWorker;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.firebase.iid.FirebaseInstanceId;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of each slot depends on kind, and each implemented interface method is only
 * meaningful for the kind whose constructor stored matching objects; no method checks kind before
 * casting except the switch-based ones.
 */
public final class TypedHolder implements DrawableConverter, ValueSource, ObjectFactory, RemoteInvoker, InputContentSource, TaskContinuation, ImageSource {
    /**
     * Role tag set once by every constructor; most constructors fix it, while 25 and 3 can only
     * come from the constructors that take kind as an argument, since no fixed-kind constructor
     * sets them.
     */
    public final int kind;
    /**
     * First slot; for example the WorkDatabase for kind 0, the last JSON sent for the quick-panel
     * role, or the AtomicReference to the thread map for the per-thread role.
     */
    public Object primary;
    /**
     * Second slot; for example the TypedArray for kind 19, the reusable WidgetMeasure for kind 4,
     * the WorkSpec for kind 8, or the lock object for the per-thread role.
     */
    public Object secondary;
    /**
     * Third slot; for example the main-thread value for the per-thread role, the last posted
     * EventDispatchTask for kind 13, or the item set for kind 1.
     */
    public Object tertiary;

    public static TypedHolder instance;
    public static Context appContext;

    /**
     * Stores only kind; all three slots stay null until a method or caller fills them.
     */
    public TypedHolder(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * True when any of the three sharing modes is active; all three flags are read and logged
     * before the OR, so none is skipped.
     */
    public static boolean isMaxBufferCondition() {
        BluetoothA2dp a2dp = Application.bluetoothManager.getA2dpProxy();
        // Without an A2DP proxy dual audio counts as off, and no checker is built.
        boolean dualAudio = a2dp != null ? new DualAudioChecker(a2dp).isDualAudioOn() : false;
        boolean budsTogether = ShareState.isBudsTogetherOn();
        boolean musicShare = ShareState.isMusicShareOn();
        Logger2.log("Berry_MaxBufferReceiver", "isMaxBufferCondition : dualAudio=" + dualAudio + ", budsTogether=" + budsTogether + ", musicShare=" + musicShare);
        return dualAudio || budsTogether || musicShare;
    }

    /**
     * Wraps the resolved TypedArray in a kind 19 holder for the getters below; the caller must end
     * with recycleTypedArray, as the platform requires for TypedArray.
     */
    public static TypedHolder obtainStyled(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedHolder(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    private final void clear() {
    }

    private final void reset() {
    }

    /**
     * Builds the full state snapshot. connectionState is always present; every other key is added
     * only while connected, and voiceBoost, volumeNormalization and spatialAudio only when the
     * feature is supported. A JSONException returns the object as filled so far, so the result can
     * lack later keys.
     */
    public static JSONObject getDeviceJSONObject() {
        EarBudsInfo info = Application.coreService.deviceInfo;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("connectionState", Application.coreService.getConnectionStateValue());
            if (Application.coreService.isConnected()) {
                // Fixed at 2, not read from the device info.
                jsonObject.put("maxAmbientSoundVolume", 2);
                jsonObject.put("ambientSoundVolume", info.ambientLevel);
                jsonObject.put("hearingEnhancementsAmbientSound", info.customizeAmbientOn);
                jsonObject.put("noiseControlsList", getNoiseControlsList());
                jsonObject.put("equalizerList", getEqualizerList());
                if (GaltetoUtils.isVoiceBoostSupported()) {
                    jsonObject.put("voiceBoost", info.voiceBoostOn);
                }
                if (GaltetoUtils.isVolumeNormalizationSupported()) {
                    jsonObject.put("volumeNormalization", info.volumeNormalizationOn);
                }
                jsonObject.put("touchControls", info.touchControlsOn);
                jsonObject.put("wearingL", info.leftWearing);
                jsonObject.put("wearingR", info.rightWearing);
                jsonObject.put("oneEarbudNoiseControls", info.oneEarbudNoiseControl);
                Application app = Application.instance;
                SpatialSensorManagerImpl sensorManager = Application.coreService.getSpatialSensorManager().manager;
                // A missing spatial sensor manager is reported as an uninitialized property; that
                // error is not a JSONException, so it leaves this method instead of returning a
                // partial snapshot.
                if (sensorManager == null) {
                    Preconditions.throwUninitialized("mSpatialSensorManagerImpl");
                    throw null;
                }
                if (sensorManager.isSupported2(app)) {
                    jsonObject.put("spatialAudio", info.spatialAudioOn);
                }
            }
            Logger2.log("Berry_BudsControllerQuickPanelManager", "getDeviceJSONObject: " + jsonObject);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonObject;
        }
    }

    /**
     * Produces one entry per preset for the first six preset ids, each with its localized name and
     * state true only at the index equal to equalizerType. Example: equalizerType 2 marks the
     * third entry; a value outside 0 to 5 marks none. presetIds needs at least six elements. On
     * JSONException the entries built so far are returned.
     */
    public static JSONArray getEqualizerList() {
        ArrayList list = new ArrayList();
        int equalizerIndex = Application.coreService.deviceInfo.equalizerType;
        try {
            int[] presets = EqualizerActivity.presetIds;
            for (int i = 0; i < 6; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", Application.instance.getString(EqualizerActivity.presetIds[i]));
                jsonObject.put("state", equalizerIndex == i);
                list.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray(list);
    }

    /**
     * Maps noiseControlMode 0, 1 and 2 to off, noise reduction and ambient, but lists them as
     * noise reduction, off, ambient. Example: mode 2 sets state true on the third element only.
     * Unlike getEqualizerList, a JSONException yields null rather than a partial array.
     */
    public static JSONArray getNoiseControlsList() {
        int noiseControl = Application.coreService.deviceInfo.noiseControlMode;
        JSONObject offItem = new JSONObject();
        JSONObject noiseReductionItem = new JSONObject();
        JSONObject ambientItem = new JSONObject();
        ArrayList list = new ArrayList();
        try {
            offItem.put("name", Application.instance.getString(StringRes.va_off));
            offItem.put("state", noiseControl == 0);
            noiseReductionItem.put("name", Application.instance.getString(StringRes.settings_noise_reduction_title));
            noiseReductionItem.put("state", noiseControl == 1);
            ambientItem.put("name", Application.instance.getString(StringRes.settings_ambient_sound));
            ambientItem.put("state", noiseControl == 2);
            list.add(noiseReductionItem);
            list.add(offItem);
            list.add(ambientItem);
            return new JSONArray(list);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts one WorkTag row per tag through the kind 0 InsertAdapter, each insert bracketed by
     * the database calls before and after it, with the closing call in finally so it runs even
     * when insert throws. tags must be non-null; an empty set inserts nothing.
     */
    public final void insertWorkTags(String workSpecId, Set tags) {
        Preconditions.checkParameterNotNull(tags, "tags");
        Iterator it = tags.iterator();
        while (true) {
            if (it.hasNext()) {
                String tag = (String) it.next();
                WorkTag workTag = new WorkTag(tag, workSpecId);
                WorkDatabase globalWorkDatabase = (WorkDatabase) this.primary;
                globalWorkDatabase.b();
                globalWorkDatabase.c();
                try {
                    ((InsertAdapter) this.secondary).insert(workTag);
                    globalWorkDatabase.q();
                } finally {
                    globalWorkDatabase.k();
                }
            } else {
                return;
            }
        }
    }

    /**
     * Reuses the single WidgetMeasure in secondary: its inputs are overwritten from the widget on
     * every call, the measurer fills the measured fields, and those are copied back to the widget.
     * The return value is whatever needsSolverPass the measurer left, since it is reset to false
     * first.
     */
    public final boolean measureChild(int widthMeasureSpec, LayoutWidget widget, WidgetMeasurer measurer) {
        int horizontal = widget.dimensionBehaviors[0];
        WidgetMeasure measure = (WidgetMeasure) this.secondary;
        measure.horizontalBehavior = horizontal;
        measure.verticalBehavior = widget.dimensionBehaviors[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        measure.needsSolverPass = false;
        measure.measureStrategy = widthMeasureSpec;
        boolean horizontalMatch = measure.horizontalBehavior == 3;
        boolean verticalMatch = measure.verticalBehavior == 3;
        // Behavior 3 with a positive dimension ratio whose match default is 4 is measured as
        // behavior 1 instead. Example: horizontal 3, ratio 1.5, defaults[0] 4 gives
        // measure.horizontalBehavior 1, while the widget's own dimensionBehaviors stay unchanged.
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        int[] defaults = widget.matchConstraintDefaults;
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        // The strategy value is cleared after measuring, so it never carries over to the next
        // call.
        measure.measureStrategy = 0;
        return measure.needsSolverPass;
    }

    /**
     * Runs any previously posted task synchronously before replacing it, so its event is delivered
     * before the new one. The new task goes to the front of the handler queue, and tertiary keeps
     * it so the next call can flush it. The Handler is bound to the looper of the thread that ran
     * the kind 13 constructor.
     */
    public final void observeLifecycle(androidx.lifecycle.m_2 owner) {
        EventDispatchTask previous = (EventDispatchTask) this.tertiary;
        if (previous != null) {
            previous.run();
        }
        EventDispatchTask task = new EventDispatchTask((u_2) this.primary, owner);
        this.tertiary = task;
        ((Handler) this.secondary).postAtFrontOfQueue(task);
    }

    /**
     * Selects the first entry whose state is true and whose name equals one of the six localized
     * preset names. It stores that index on the device info, applies it, refreshes primary with a
     * new snapshot, broadcasts the update and stops. Entries marked true with unknown names are
     * passed over; if none match nothing changes. A missing key raises JSONException, which is
     * logged and ends processing.
     */
    public final void applyEqualizerList(JSONObject object) {
        try {
            JSONArray equalizers = object.getJSONArray("equalizerList");
            int length = equalizers.length();
            for (int i = 0; i < length; i++) {
                JSONObject entry = equalizers.getJSONObject(i);
                String name = entry.getString("name");
                if (entry.getBoolean("state")) {
                    int[] presets = EqualizerActivity.presetIds;
                    for (int preset = 0; preset < 6; preset++) {
                        if (Preconditions.areEqual(Application.instance.getString(EqualizerActivity.presetIds[preset]), name)) {
                            Application.coreService.deviceInfo.equalizerType = preset;
                            GaltetoUtils.setEqualizerType(preset, false);
                            // Refreshing the cached snapshot here means a following
                            // sendChangeMessage sees no difference for this change and does not
                            // echo it back.
                            this.primary = getDeviceJSONObject();
                            DeviceUtils.sendBroadcast(Application.instance,
                                    new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED"));
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid only for kind 19; the TypedArray getters must not be called afterwards.
     */
    public final void recycleTypedArray() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Sends the same Message to every registered Messenger. One whose send throws RemoteException
     * is removed through the iterator, which avoids ConcurrentModificationException and stops
     * later sends from retrying it.
     */
    public final void sendToMessengers(Message message) {
        Iterator it = ((ArrayList) this.secondary).iterator();
        Preconditions.checkExpressionNotNull(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            Preconditions.checkExpressionNotNull(next, "next(...)");
            Messenger messenger = (Messenger) next;
            try {
                messenger.send(message);
                Logger2.log("Berry_BudsControllerQuickPanelManager", "Send msg :" + message.what);
            } catch (RemoteException e) {
                e.printStackTrace();
                it.remove();
            }
        }
    }

    /**
     * Sends only when no snapshot was sent yet or its string form differs from the last one, as
     * message what 1002 with the JSON string under the key result. primary is updated after
     * sending whether or not every messenger received it; identical snapshots are only logged.
     */
    public final void sendChangeMessage() {
        JSONObject current = getDeviceJSONObject();
        JSONObject lastSent = (JSONObject) this.primary;
        if (lastSent == null || !Preconditions.areEqual(current.toString(), String.valueOf(lastSent))) {
            Logger2.log("Berry_BudsControllerQuickPanelManager", "sendChangeMessage");
            Bundle bundle = new Bundle();
            bundle.putString("result", current.toString());
            Message message = Message.obtain(null, 1002);
            message.setData(bundle);
            Logger2.log("Berry_BudsControllerQuickPanelManager", bundle.toString());
            sendToMessengers(message);
            this.primary = current;
            return;
        }
        Logger2.log("Berry_BudsControllerQuickPanelManager", "No any changed to send");
    }

    /**
     * The main thread's value lives in tertiary without locking. Other threads go into the
     * ThreadValueMap under the secondary lock: an existing thread id is overwritten in place, and
     * a new id stores map.with(...) back into the AtomicReference. get() case 3 reads without the
     * lock.
     */
    public final void setForCurrentThread(Object value) {
        long threadId = Thread.currentThread().getId();
        if (threadId == MainThread.ID) {
            this.tertiary = value;
            return;
        }
        synchronized (this.secondary) {
            ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.primary).get();
            int index = map.indexOf(threadId);
            if (index >= 0) {
                map.values[index] = value;
            } else {
                ((AtomicReference) this.primary).set(map.with(threadId, value));
            }
        }
    }

    /**
     * Stores the delay in milliseconds, then rejects any value that would overflow when added to
     * the current time. Example: a delay of Long.MAX_VALUE milliseconds fails, since MAX minus now
     * is smaller.
     */
    public final void setInitialDelay(long duration, TimeUnit timeUnit) {
        Preconditions.checkParameterNotNull(timeUnit, "timeUnit");
        ((WorkSpec) this.secondary).initialDelay = timeUnit.toMillis(duration);
        long currentTimeMillis = System.currentTimeMillis();
        if (Long.MAX_VALUE - currentTimeMillis <= ((WorkSpec) this.secondary).initialDelay) {
            throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!".toString());
        }
    }

    /**
     * Accepts only content types whose type field is multipart; anything else throws
     * IllegalArgumentException with a message built from the given type.
     */
    public final void setMediaType(ContentType type) {
        Preconditions.checkParameterNotNull(type, "type");
        if (Preconditions.areEqual(type.type, "multipart")) {
            this.secondary = type;
            return;
        }
        String message = Preconditions.concat(type, "multipart != ");
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Saves the container's minimums, clears them while the new width and height are set, then
     * restores them clamped to at least 0. Example: a saved minWidth of -5 comes back as 0. Layout
     * then runs on the root in tertiary, which may differ from the container argument.
     */
    public final void layoutWidget(WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        WidgetContainer root = (WidgetContainer) this.tertiary;
        root.pass = pass;
        root.layout();
    }

    /**
     * Removes the provider in tertiary from the list stored under the key in secondary. The key is
     * taken out of the map and put back only if its list is still non-empty, so emptied lists
     * leave no entry; an unknown key does nothing.
     */
    public final void removeListener() {
        ListenerRegistry registry = (ListenerRegistry) this.primary;
        Map listeners = registry.listeners;
        String key = (String) this.secondary;
        List list = (List) listeners.remove(key);
        if (list != null) {
            list.remove((NullableProvider) this.tertiary);
        }
        if (list != null && !list.isEmpty()) {
            registry.listeners.put(key, list);
        }
    }

    /**
     * Replaces the contents of the primary list with the children whose horizontal or vertical
     * behavior is 3, the same value measureChild treats as match-constraint, then flags the
     * dependency graph for rebuilding.
     */
    public final void collectVisibleChildren(WidgetContainer layout) {
        ArrayList list = (ArrayList) this.primary;
        list.clear();
        int size = layout.children.size();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = (LayoutWidget) layout.children.get(i);
            if (widget.dimensionBehaviors[0] == 3 || widget.dimensionBehaviors[1] == 3) {
                list.add(widget);
            }
        }
        layout.dependencyGraph.needsRebuild = true;
    }

    /**
     * The parent view is VISIBLE (0) only when the set holds more than one item, otherwise GONE
     * (8). Example: one item hides it.
     */
    public final void updateVisibility() {
        int sizeAll = ((HashSet) this.tertiary).size();
        ((View) this.primary).setVisibility(sizeAll > 1 ? 0 : 8);
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    /**
     * Kind 25 decodes from the ByteBuffer in primary after BufferUtil.rewind; every other kind
     * decodes from the file descriptor reached through the object in tertiary.
     */
    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (this.kind) {
            case 25: {
                ByteBuffer buffer = BufferUtil.rewind((ByteBuffer) this.primary);
                return BitmapFactory.decodeStream(new BufferInputStream(buffer), null, options);
            }
            default:
                return BitmapFactory.decodeFileDescriptor(((com.bumptech.glide.load.data.i_2) this.tertiary).e().getFileDescriptor(), null, options);
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the pool in primary and passed to the converter in
     * secondary. An AnimatedDrawable goes unchanged to the converter in tertiary. Any other
     * drawable yields null.
     */
    @Override
    public final ResourceHandle transform(ResourceHandle resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapHolder bitmapResource = BitmapHolder.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapCache) this.primary);
            return ((DrawableConverter) this.secondary).transform(bitmapResource, options);
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((DrawableConverter) this.tertiary).transform(resource, options);
        }
        return null;
    }

    @Override
    public final Object getNullValue() {
        return null;
    }

    /**
     * Resolves the installation id by blocking, turning an interruption into
     * IllegalStateException, then loads the stored entry for entity and scope. When
     * instanceId.j(entry) is false, the stored token is returned as a completed task. Otherwise
     * requests are deduplicated per (entity, scope): an in-flight task is joined, or a new one is
     * started with a RequestCompletion and recorded.
     */
    @Override
    public final Object getToken(PendingTask task) throws Exception {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.primary;
        String entity = (String) this.secondary;
        String scope = (String) this.tertiary;
        instanceId.getClass();
        String installationId;
        try {
            FirebaseInstanceId.j.O(instanceId.b.c());
            installationId = (String) FirebaseInstanceId.a(((InstallationsClient) instanceId.f).getId());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        TokenEntry entry = instanceId.g(entity, scope);
        PendingTask result;
        if (!instanceId.j(entry)) {
            result = TaskFactory.completed(new TokenResult(entry.token));
        } else {
            RequestDeduplicator deduplicator = instanceId.e;
            TokenRequest request = new TokenRequest(instanceId, installationId, entity, scope, entry);
            // Lookup and insertion share one lock, so two concurrent callers for the same pair
            // cannot both start a request.
            synchronized (deduplicator) {
                Pair pair = new Pair(entity, scope);
                result = (PendingTask) ((LiteMap) deduplicator.pendingRequests).get(pair);
                if (result != null) {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String pairText = String.valueOf(pair);
                        // 29 is the length of the prefix appended next, so the builder never
                        // grows; the other branch uses 24 for its shorter prefix.
                        StringBuilder sb = new StringBuilder(pairText.length() + 29);
                        sb.append("Joining ongoing request for: ");
                        sb.append(pairText);
                        Log.d("FirebaseInstanceId", sb.toString());
                    }
                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        String pairText = String.valueOf(pair);
                        StringBuilder sb = new StringBuilder(pairText.length() + 24);
                        sb.append("Making new request for: ");
                        sb.append(pairText);
                        Log.d("FirebaseInstanceId", sb.toString());
                    }
                    Executor executor = (Executor) deduplicator.executor;
                    result = request.execute().continueWith(executor, new RequestCompletion(deduplicator, 20, pair));
                    ((LiteMap) deduplicator.pendingRequests).put(pair, result);
                }
            }
        }
        return result;
    }

    /**
     * Loads the WorkSpec for the id in secondary, serializes the worker class name with the
     * worker's x into bytes, and sends them with the callback in a one-way transaction (code 1,
     * flag 1, null reply). The Parcel is recycled in finally; any throwable is rethrown unchecked.
     */
    @Override
    public final void invokeRemote(RemoteService service, RemoteCallback callback) {
        try {
            WorkSpec workSpec = ((WorkRuntime) this.primary).workDatabase.v().m((String) this.secondary);
            String workerClassName = workSpec.workerClassName;
            RemoteListenableWorker remoteListenableWorker = (RemoteListenableWorker) this.tertiary;
            remoteListenableWorker.getClass();
            byte[] bytes = Delay.toBytes(new WorkerRequestParcel(workSpec.workerClassName, remoteListenableWorker.x));
            RemoteServiceProxy proxy = (RemoteServiceProxy) service;
            proxy.getClass();
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(RemoteService.DESCRIPTOR);
                parcel.writeByteArray(bytes);
                parcel.writeStrongInterface(callback);
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final Uri getFallbackUri() {
        return (Uri) this.tertiary;
    }

    @Override
    public final Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public final void release() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Kind 3 returns the current thread's value: tertiary on the main thread, otherwise the map
     * entry for the thread id, or null if that thread never set one. Every other kind builds a new
     * CreationContext on each call from the three providers.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 3: {
                Object value;
                if (Thread.currentThread().getId() == MainThread.ID) {
                    value = this.tertiary;
                } else {
                    ThreadValueMap map = (ThreadValueMap) ((AtomicReference) this.primary).get();
                    int index = map.indexOf(Thread.currentThread().getId());
                    value = index >= 0 ? map.values[index] : null;
                }
                return value;
            }
            default: {
                Context context = (Context) ((InstanceProvider) this.primary).get();
                Clock firstClock = (Clock) ((InstanceProvider) this.secondary).get();
                Clock secondClock = (Clock) ((InstanceProvider) this.tertiary).get();
                return new CreationContext(context, firstClock, secondClock);
            }
        }
    }

    /**
     * Tries each header parser in list order and returns the first result other than -1, or -1
     * when all fail. Example: parsers returning -1 then 6 give 6. Kind 25 rewinds the shared
     * buffer after every parser, even one that throws, and returns -1 for a null buffer. Other
     * kinds open a fresh BufferedStream over the descriptor per parser.
     */
    @Override
    public final int getOrientation() throws IOException {
        switch (this.kind) {
            case 25: {
                ByteBuffer buffer = BufferUtil.rewind((ByteBuffer) this.primary);
                ByteArrayPool pool = (ByteArrayPool) this.tertiary;
                if (buffer != null) {
                    List parsers = (List) this.secondary;
                    int size = parsers.size();
                    for (int i = 0; i < size; i++) {
                        HeaderParser parser = (HeaderParser) parsers.get(i);
                        int orientation;
                        try {
                            orientation = parser.readOrientation(buffer, pool);
                        } finally {
                            BufferUtil.rewind(buffer);
                        }
                        if (orientation != -1) {
                            return orientation;
                        }
                    }
                }
                return -1;
            }
            default: {
                com.bumptech.glide.load.data.i_2 rewinder = (com.bumptech.glide.load.data.i_2) this.tertiary;
                ByteArrayPool pool = (ByteArrayPool) this.primary;
                List parsers = (List) this.secondary;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    BufferedStream stream = null;
                    int orientation;
                    try {
                        stream = new BufferedStream(new FileInputStream(rewinder.e().getFileDescriptor()), pool);
                        orientation = parser.readStreamOrientation(stream, pool);
                    } catch (Throwable e) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.e();
                        throw e;
                    }
                    stream.release();
                    rewinder.e();
                    if (orientation != -1) {
                        return orientation;
                    }
                }
                return -1;
            }
        }
    }

    /**
     * Kind 25 passes the parser list and rewound buffer to c_2.C. Other kinds loop like
     * getOrientation, returning the first type other than UNKNOWN, or UNKNOWN when no parser
     * recognizes the data.
     */
    @Override
    public final ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 25: {
                ByteBuffer buffer = BufferUtil.rewind((ByteBuffer) this.primary);
                return com.bumptech.glide.c_2.C((List) this.secondary, buffer);
            }
            default: {
                com.bumptech.glide.load.data.i_2 rewinder = (com.bumptech.glide.load.data.i_2) this.tertiary;
                ByteArrayPool pool = (ByteArrayPool) this.primary;
                List parsers = (List) this.secondary;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    BufferedStream stream = null;
                    ImageType type;
                    try {
                        stream = new BufferedStream(new FileInputStream(rewinder.e().getFileDescriptor()), pool);
                        type = parser.readType(stream);
                    } catch (Throwable e) {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.e();
                        throw e;
                    }
                    stream.release();
                    rewinder.e();
                    if (type != ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Adding an item already in the set leaves the count unchanged, so visibility then stays as it
     * was.
     */
    public final void addItem(OobeCheckItem item) {
        ((HashSet) this.tertiary).add(item);
        updateVisibility();
    }

    /**
     * Every animator gets the same listener from tertiary; state animations are kept in the order
     * added.
     */
    public final void addStateAnimator(int[] states, ValueAnimator animator) {
        StateAnimation stateAnimation = new StateAnimation(states, animator);
        animator.addListener((FitTestAnimatorListener) this.tertiary);
        ((ArrayList) this.primary).add(stateAnimation);
    }

    /**
     * Returns a request holding the current id, spec and tags, after the expedited checks. It then
     * gives the builder a fresh UUID and a copied WorkSpec, so a later build produces a distinct
     * request with its own spec instance. If a check throws, the builder keeps its old id and
     * spec.
     */
    public final JobRequest build() {
        UUID id = (UUID) this.primary;
        WorkSpec spec = (WorkSpec) this.secondary;
        LinkedHashSet tags = (LinkedHashSet) this.tertiary;
        JobRequest request = new JobRequest(id, spec, tags);
        JobConstraints constraints = ((WorkSpec) this.secondary).constraints;
        // 1 when any content URI trigger, battery-not-low, charging or device-idle constraint is
        // set; network and storage constraints are not counted.
        int hasConstraints = !constraints.hasContentUriTriggers() && !constraints.requiresBatteryNotLow && !constraints.requiresCharging && !constraints.requiresDeviceIdle ? 0 : 1;
        WorkSpec current = (WorkSpec) this.secondary;
        if (current.expedited) {
            // Fails when hasConstraints is 1. Example: expedited with requiresCharging gives 1, 1
            // XOR 1 is 0, so it throws.
            if ((hasConstraints ^ 1) == 0) {
                throw new IllegalArgumentException("Expedited jobs only support network and storage constraints".toString());
            }
            if (current.initialDelay > 0L) {
                throw new IllegalArgumentException("Expedited jobs cannot be delayed".toString());
            }
        }
        UUID uuid = UUID.randomUUID();
        Preconditions.checkExpressionNotNull(uuid, "randomUUID()");
        this.primary = uuid;
        Object companion = WorkSpec.COMPANION;
        String newId = uuid.toString();
        Preconditions.checkExpressionNotNull(newId, "id.toString()");
        WorkSpec other = (WorkSpec) this.secondary;
        Preconditions.checkParameterNotNull(other, "other");
        JobState state = other.state;
        String inputMergerClassName = other.inputMergerClassName;
        Object emptyData = JobData.EMPTY;
        JobData input = new JobData(other.input);
        JobData output = new JobData(other.output);
        long initialDelay = other.initialDelay;
        long intervalDuration = other.intervalDuration;
        long flexDuration = other.flexDuration;
        Object noConstraints = JobConstraints.NONE;
        JobConstraints copiedConstraints = new JobConstraints(other.constraints);
        int runAttemptCount = other.runAttemptCount;
        int backoffPolicy = other.backoffPolicy;
        long backoffDelayDuration = other.backoffDelayDuration;
        long lastEnqueueTime = other.lastEnqueueTime;
        long minimumRetentionDuration = other.minimumRetentionDuration;
        long scheduleRequestedAt = other.scheduleRequestedAt;
        boolean expedited = other.expedited;
        int outOfQuotaPolicy = other.outOfQuotaPolicy;
        long nextScheduleTimeOverride = other.nextScheduleTimeOverride;
        int overrideGeneration = other.nextScheduleTimeOverrideGeneration;
        String workerClassName = other.workerClassName;
        int periodCount = other.periodCount;
        int stopReason = other.stopReason;
        // The copy keeps every scheduling field of the old spec but takes the new id, so the
        // request already returned stays unaffected by later builder changes.
        this.secondary = new WorkSpec(newId, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration,
                copiedConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                expedited, outOfQuotaPolicy, periodCount, nextScheduleTimeOverride, overrideGeneration, stopReason, 524288);
        return request;
    }

    /**
     * Fails fast on an empty part list; otherwise combines the boundary in primary and the media
     * type in secondary with Lists.immutableCopy of the parts.
     */
    public final MultipartContent buildMultipart() {
        ArrayList parts = (ArrayList) this.tertiary;
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.".toString());
        }
        return new MultipartContent((Bytes) this.primary, (ContentType) this.secondary, Lists.immutableCopy(parts));
    }

    /**
     * Prefers loading through ColorLoader by resource id. It falls back to the TypedArray when the
     * attribute is absent, has resource id 0 (such as an inline color literal), or the loader
     * returns null.
     */
    public final ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = ColorLoader.load((Context) this.primary, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Resource-backed values go through c_2.v with the context; absent or inline values fall back
     * to TypedArray.getDrawable.
     */
    public final Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.secondary;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return com.bumptech.glide.c_2.v((Context) this.primary, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Only resource-backed attributes resolve, through the shared DrawableManager under its lock;
     * absent or inline values return null instead of falling back.
     */
    public final Drawable getDrawableIfKnown(int index) {
        if (((TypedArray) this.secondary).hasValue(index)) {
            int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) this.primary;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null for resource id 0 or a restricted context. One TypedValue is created lazily in
     * tertiary and reused by later calls on this holder. A callback passed in can receive the font
     * when it loads.
     */
    public final Typeface getFont(int index, int style, FontCallback callback) {
        int resourceId = ((TypedArray) this.secondary).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId == 0) {
            return null;
        }
        if ((TypedValue) this.tertiary == null) {
            this.tertiary = new TypedValue();
        }
        TypedValue value = (TypedValue) this.tertiary;
        ThreadLocal tempValue = FontResources.TEMP_VALUE;
        Context context = (Context) this.primary;
        return !context.isRestricted() ? FontResources.loadFont(context, resourceId, value, style, callback, true, false) : typeface;
    }

    /**
     * Throws as an uninitialized property when primary was never set; it never returns null.
     */
    public final String getId() {
        String id = (String) this.primary;
        if (id == null) {
            Preconditions.throwUninitialized("id");
            throw null;
        }
        return id;
    }

    /**
     * Returns the distinct tags for one work spec, keeping null column values as null entries. A
     * null id is bound as SQL NULL, and work_spec_id=NULL matches no row, so the list is empty.
     * Cursor and query are released in finally even if reading fails.
     */
    public final ArrayList getTagsForWorkSpecId(String workSpecId) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        WorkDatabase database = (WorkDatabase) this.primary;
        database.b();
        Cursor cursor = DbQueries.query(database, query, false);
        ArrayList tags;
        try {
            tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return tags;
    }

    /**
     * Throws as an uninitialized property when tertiary was never set.
     */
    public final TimedValue[] getValueItemList() {
        TimedValue[] items = (TimedValue[]) this.tertiary;
        if (items == null) {
            Preconditions.throwUninitialized("valueItemList");
            throw null;
        }
        return items;
    }

    /**
     * Kind 26 file-descriptor image source; the slot order (pool, parsers, descriptor wrapper)
     * matches the default branches of decodeBitmap, getOrientation and getImageType. Pool and list
     * must be non-null.
     */
    public TypedHolder(ParcelFileDescriptor parcelFileDescriptor, List list, ByteArrayPool pool) {
        this.kind = 26;
        Checks.notNull(pool, "Argument must not be null");
        this.primary = pool;
        Checks.notNull(list, "Argument must not be null");
        this.secondary = list;
        this.tertiary = new com.bumptech.glide.load.data.i_2(parcelFileDescriptor);
    }

    public TypedHolder(TabServiceLink service, ComponentName componentName) {
        this.kind = 22;
        this.primary = service;
        this.secondary = componentName;
        this.tertiary = null;
    }

    /**
     * Stores the three arguments in slot order; used for kinds whose slots need no setup,
     * including 25 and 3.
     */
    public TypedHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }

    /**
     * Rotates the arguments: first goes to tertiary, second to primary, third to secondary; the
     * boolean only selects this overload. Example: (a, b, c, k, true) gives primary b, secondary
     * c, tertiary a.
     */
    public TypedHolder(Object first, Object second, Object third, int kind, boolean z) {
        this.kind = kind;
        this.tertiary = first;
        this.primary = second;
        this.secondary = third;
    }

    /**
     * tertiary starts as an empty ConcurrentHashMap.
     */
    public TypedHolder(SessionInfo sessionInfo, IdSettings settings) {
        this.kind = 12;
        this.primary = sessionInfo;
        this.secondary = settings;
        this.tertiary = new ConcurrentHashMap();
    }

    public TypedHolder(FactoryConfig config) {
        this.kind = 7;
        BerryHelper helper = Clocks.helper;
        ByteTable table = Clocks.table;
        this.primary = config;
        this.secondary = helper;
        this.tertiary = table;
    }

    /**
     * The kind argument is passed to the all-items checkbox entry, not stored; the holder's kind
     * is always 1. The set starts empty, so updateVisibility hides the parent at once.
     */
    public TypedHolder(View parent, int kind) {
        this.kind = 1;
        this.tertiary = new HashSet();
        this.primary = parent;
        this.secondary = new OobeCheckItem(parent.findViewById(IdRes.checkbox_item_all), kind, false, new ActionClickListener(0, this), null, null);
        updateVisibility();
    }

    /**
     * The Handler is created here, so this must run on a thread with a Looper, which then runs
     * posted lifecycle tasks.
     */
    public TypedHolder(androidx.lifecycle.s_2 provider) {
        this.kind = 13;
        Preconditions.checkParameterNotNull(provider, "provider");
        this.primary = new u_2(provider);
        this.secondary = new Handler();
    }

    /**
     * The insert adapter and shared statement are bound to the same database stored in primary,
     * which insertWorkTags and getTagsForWorkSpecId use.
     */
    public TypedHolder(WorkDatabase globalWorkDatabase) {
        this.kind = 0;
        this.primary = globalWorkDatabase;
        this.secondary = new InsertAdapter(globalWorkDatabase, 6);
        this.tertiary = new SharedStatement(globalWorkDatabase, 20);
    }

    /**
     * Registers the receiver during construction, before the caller gets the holder, so it may be
     * called back at once; secondary starts as an empty set.
     */
    public TypedHolder(Context appContext) {
        this.kind = 24;
        this.secondary = new HashSet();
        MultiReceiver receiver = new MultiReceiver(11, this);
        this.tertiary = receiver;
        this.primary = appContext;
        BitUtil.registerReceiver(appContext, receiver, 2);
    }

    /**
     * Builds the slots for kinds 9, 17, 18 and 20; every other value, such as 3, gets the
     * per-thread setup that get() and setForCurrentThread use.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.primary = new ArrayList();
                this.secondary = null;
                this.tertiary = new FitTestAnimatorListener(5, this);
                return;
            case 17: {
                // Each multipart builder gets its own random boundary, stored as bytes in primary,
                // with mixed as the default media type.
                String boundary = UUID.randomUUID().toString();
                Preconditions.checkExpressionNotNull(boundary, "randomUUID().toString()");
                Bytes empty = Bytes.EMPTY;
                this.primary = ByteTable.fromString(boundary);
                this.secondary = MultipartContent.MIXED;
                this.tertiary = new ArrayList();
                return;
            }
            case 18:
                this.secondary = new ArrayList();
                this.tertiary = new AppBroadcastReceiver(0, this);
                return;
            case 20:
                this.primary = new Object();
                return;
            // An empty thread map plus a separate lock object; the main thread's value later goes
            // to tertiary.
            default:
                this.primary = new AtomicReference(ThreadValueMaps.EMPTY);
                this.secondary = new Object();
                return;
        }
    }

    /**
     * Kind 10 chains to an outer holder through tertiary, which may be null.
     */
    public TypedHolder(ClassifierInfo classifier, List arguments, TypedHolder outer) {
        this.kind = 10;
        Preconditions.checkParameterNotNull(classifier, "classifierDescriptor");
        Preconditions.checkParameterNotNull(arguments, "arguments");
        this.primary = classifier;
        this.secondary = arguments;
        this.tertiary = outer;
    }

    /**
     * tertiary stays null until getFont first needs a TypedValue.
     */
    public TypedHolder(Context context, TypedArray typedArray) {
        this.kind = 19;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Starts a work request builder with a random id, a WorkSpec naming the worker class, and a
     * tag set whose first tag is that class name.
     */
    public TypedHolder(Class workerClass) {
        this.kind = 8;
        UUID uuid = UUID.randomUUID();
        Preconditions.checkExpressionNotNull(uuid, "randomUUID()");
        this.primary = uuid;
        Object companion = WorkSpec.COMPANION;
        String id = ((UUID) this.primary).toString();
        Preconditions.checkExpressionNotNull(id, "id.toString()");
        String name = workerClass.getName();
        this.secondary = new WorkSpec(id, name);
        String[] names = {workerClass.getName()};
        // Sized for one element, the class-name tag.
        int capacity = MapSizes.capacityFor(1);
        LinkedHashSet set = new LinkedHashSet(capacity);
        ArrayUtils.addAllTo(names, set);
        this.tertiary = set;
    }

    /**
     * The one WidgetMeasure is reused by every measureChild call; the list serves
     * collectVisibleChildren and the container is the root used by layoutWidget.
     */
    public TypedHolder(WidgetContainer container) {
        this.kind = 4;
        this.primary = new ArrayList();
        this.secondary = new WidgetMeasure(0);
        this.tertiary = container;
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unchanged; callers write throw
        // rethrow(...) only to end the statement.
        throw (T) thrown;
    }
}
