/*
 * Packs many unrelated callback and helper roles into one class, where the constructor picks an
 * integer kind and an untyped payload and each method assumes a particular payload type. Most
 * methods cast payload straight to the type they need: a Handler for the wait-timer methods, a
 * CardNoiseControls for the slider callbacks, a SpannableString for the span helpers, a HashMap
 * for the adapter lookup. Calling a method on an instance built for a different role fails with
 * ClassCastException, so the caller has to pair each constructor with the methods that match it.
 * Only onApplyInsets and toString branch on kind. The other methods ignore kind and rely on the
 * payload type alone.
 */
package app.support;

import services.AppServices;

import app.fmm.task.ApiException;
import app.fmm.task.ModuleDescriptor;

import app.onboarding.ActionSpan;

import app.anim.AnimCallback;

import app.log.ShtCoreUtil;

import app.ixnotro.IxnoTroController;

import app.event.Priority;

import app.intent.DeviceUtils;

import app.permission.PermissionCallback;

import widgetbase.WidgetSettingBaseActivity;

import app.view.PreferenceStore;

import app.buds.panel.TypedHolder;

import app.buds.panel.PanelHolder;

import app.widget5.WidgetConfig;

import app.widget5.WidgetUtil;

import futures.Dispatcher;
import futures.Observable;
import futures.Observer;

import state.StateListener;

import app.res.ColorRes;
import res.DrawableRes;
import res.StyleRes;

import jobwork.JobWork;

import layout.LayoutCallback;

import binding.BindingListener;

import ui.ViewClickListener;

import ui.PageChangeListener;

import session.SessionListener;

import service.ServiceCallback;

import loading.LoadListener;

import logging.DebugLog;

import fota.FotaStage;

import fotaapp.AppContext;

import jobs.JobIds;

import sync.FotaSync;
import sync.FotaSyncTask;

import database.FotaDatabase;

import download.DlState;

import timeutil.TimeFormatter;

import logging.Logger2;

import events.EventBus;

import eventtypes.CoreEvent;

import device.DeviceTypeHolder;

import app.util.MiscUtilsKt;

import fumo.UpdateEvent;

import fota.FotaFlags;

import panels.InsetsAwareView;

import app.uhq.UhqSupport;

import app.clock.Clock;
import app.clock.Clocks;

import inject.ClockProvider;

import scheduling.ConfigValue;
import scheduling.SchedulerConfig;
import scheduling.SchedulerFlag;

import timing.ClockSource;

import typeinfo.Types;

import adapters.TypeAdapter;

import app.compass.CompassWindowState;

import compat.ContextHelper;

import applog.AppLog;

import clip.InputContentImpl;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.fragment.app.E_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import com.bumptech.glide.manager.l_2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.internal.ObjectConstructor;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.card.CardNoiseControls;
import com.samsung.android.fotaagent.FotaRegisterJobIntentService;

import insets.InsetsListener;
import insets.ViewHelper;
import insets.ViewInsets;

import accessibility.ViewCommand;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import bridge.CallbackBridge;

import tasks.TaskResult;
import tasks.TaskListener;

public final class MultiTypeHolder implements InsetsListener, PageChangeListener, Dispatcher, SessionListener, ServiceCallback, StateListener, ViewCommand, TaskListener, LayoutCallback, BindingListener, ActivityResultCallback, PermissionCallback, l_2, ObjectConstructor, CallbackBridge, LoadListener {
    public static volatile MultiTypeHolder instance;
    /**
     * Chooses the branch in onApplyInsets (2 for a toolbar layout, anything else for an
     * InsetsAwareView) and in toString (25 adds the payload to the text). Every constructor sets
     * it, either from its argument or as a fixed number.
     */
    public final int kind;
    /**
     * The object each method works on. Its runtime type must match what the called method casts it
     * to, and it stays null for kind 7 built through the int constructor.
     */
    public Object payload;

    /**
     * General constructor for roles whose payload the caller supplies directly, such as a
     * Constructor for construct, a Type for getType or a CompletableFuture for execute.
     */
    public MultiTypeHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object construct() {
        // Acts as a Gson ObjectConstructor by calling a stored no-argument constructor
        // reflectively. Any failure becomes an unchecked RuntimeException, so callers never see
        // the checked reflection exceptions.
        Constructor constructor = (Constructor) this.payload;
        try {
            // Passing null as the varargs array means the constructor is called with no arguments.
            // A constructor that needs parameters throws IllegalArgumentException here, which is
            // not caught.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Takes the exception thrown inside the constructor as the cause, rather than the
            // reflection wrapper, so the real error appears in the stack trace.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.9.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    @Override
    public void openAppSettings() {
        // Opens this app's system details page, using a package: URI built from the running
        // application's package name. The payload must be the Activity that launches it.
        Uri uri = Uri.parse("package:" + Application.instance.getPackageName());
        // The preference is written before startActivity, so it is already stored when the
        // activity leaves the foreground.
        PreferenceStore.putBoolean("request_permission_from_setting", Boolean.TRUE);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
        ((Activity) this.payload).startActivity(intent);
    }

    @Override
    public void execute(TaskResult taskResult) {
        // Bridges an asynchronous task result into a CompletableFuture held in payload. On success
        // the future completes with the result cast to String. On failure the task's exception is
        // wrapped in ApiException and the future completes exceptionally, after the failure is
        // logged.
        boolean vr = taskResult.isSuccessful();
        CompletableFuture cb = (CompletableFuture) this.payload;
        if (!vr) {
            DebugLog.error("Fetching FCM registration token failed. " + taskResult.getException());
            cb.completeExceptionally(new ApiException(taskResult.getException()));
            return;
        }
        cb.complete((String) taskResult.getResult());
    }

    @Override
    public void onDeviceRegistered() {
        DebugLog.debug("Device is registered, so start everything");
        // First step after registration: if e_2.H() returns false, a registration job of stage
        // PUSH is queued. Otherwise it only logs.
        if (!com.bumptech.glide.e_2.H()) {
            DebugLog.debug("push is not registered - try to register push");
            FotaStage stage = FotaStage.PUSH;
            Intent i = new Intent(AppContext.context, FotaRegisterJobIntentService.class);
            i.addFlags(32);
            i.putExtra("registerType", stage);
            // Hands the intent to JobWork under the shared registry job id, so the registration
            // runs as background job work rather than inline in this callback.
            JobWork.enqueue(AppContext.context, FotaRegisterJobIntentService.class, JobIds.registry.registerJobId, i);
        } else {
            DebugLog.debug("push is already registered");
        }
        ((FotaSync) this.payload).getClass();
        // The download-expiry check runs only when the stored status is 200 and an update version
        // is recorded. Any other status skips straight to the polling logic below.
        if (FotaDatabase.getFumoStatus() == 200) {
            AtomicBoolean cancelAlarm = DlState.flag;
            if (!TextUtils.isEmpty(FotaDatabase.getUpdateVersion())) {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.debug("Current: " + TimeFormatter.format(currentTimeMillis));
                boolean z = false;
                try {
                    long downloadExpiry = FotaDatabase.getDownloadExpiry();
                    // An expiry of 0 or less counts as no deadline. For example, with expiry 1000
                    // and current time 1500 the download is treated as expired, while an expiry of
                    // 2000 is not.
                    if (downloadExpiry > 0 && downloadExpiry <= currentTimeMillis) {
                        z = true;
                    }
                    DebugLog.debug("passed DL expiration time: " + z);
                } catch (ParseException e) {
                    DebugLog.error("not passed because DL expiration time is not available");
                }
                if (z) {
                    // compareAndSet lets only the first caller that sees the expired download
                    // write error 510, status 241 and the pending report and post the connect
                    // event. Later calls skip the writes while the shared flag stays true.
                    if (DlState.flag.compareAndSet(false, true)) {
                        DebugLog.debug("");
                        FotaDatabase.setErrorCode("510");
                        FotaDatabase.setFumoStatus(241);
                        EventBus.post(CoreEvent.XEVENT_DM_CONNECT, null);
                        FotaDatabase.setReportPending(true);
                    }
                    // An expired download ends the method here, so the polling timer, the status
                    // dispatch and the final sync-task post below are all skipped.
                    return;
                }
                // A download that has not expired clears DlState, so a later expiry can set the
                // flag again.
                DlState.reset();
            }
        }
        // Every path that reaches this point starts the polling timer, sends at most one update
        // event and then posts FotaSyncTask(0) to the service in AppServices.instance.
        DebugLog.debug("");
        DeviceTypeHolder.instance.getClass();
        MiscUtilsKt.startPollingTimer(AppContext.context);
        int status = FotaDatabase.getFumoStatus();
        // Sends CHECK_CURRENT_STATUS when e_2.G(status) is true or the status is 60. Otherwise it
        // sends INITIALIZE_POLLING only if isTimeToPoll reports that the polling time has passed,
        // and otherwise it does nothing.
        if (com.bumptech.glide.e_2.G(status)) {
            DebugLog.debug("it is in progress, continue FOTA if previous status is existed");
            com.bumptech.glide.c_2.f(UpdateEvent.CHECK_CURRENT_STATUS);
        } else {
            androidx.activity.b_2.o(status, "fumo status: ");
            if (status != 60) {
                if (MiscUtilsKt.isTimeToPoll()) {
                    DebugLog.debug("passed polling time and it is not in progress, start polling");
                    com.bumptech.glide.c_2.f(UpdateEvent.INITIALIZE_POLLING);
                } else {
                    DebugLog.debug("not passed polling time and it is not in progress, do nothing");
                }
            } else {
                DebugLog.debug("it is in progress, continue FOTA if previous status is existed");
                com.bumptech.glide.c_2.f(UpdateEvent.CHECK_CURRENT_STATUS);
            }
        }
        ((FotaFlags) AppServices.instance.value).post(new FotaSyncTask(0));
    }

    @Override
    public void onMoveStart(int startIndex, int endIndex) {
        // Runs when a drag on the noise-control slider begins. Both indices are mapped to states
        // through toState, and the previous state (n) decides which off-animation plays.
        int n = CardNoiseControls.toState((CardNoiseControls) this.payload, startIndex);
        int n2 = CardNoiseControls.toState((CardNoiseControls) this.payload, endIndex);
        Logger2.logWithTag("Berry_CardNoiseControls", "onMoveStart() prevState : " + n + ", nextState : " + n2);
        ((CardNoiseControls) this.payload).stopAnimations();
        ((CardNoiseControls) this.payload).binding.firstOnView.setVisibility(4);
        ((CardNoiseControls) this.payload).binding.secondOnView.setVisibility(4);
        ((CardNoiseControls) this.payload).binding.thirdOnView.setVisibility(4);
        ((CardNoiseControls) this.payload).resetLabels();
        Logger2.logWithTag("Berry_CardNoiseControls", "playDeactivateAnimation() startIndex : " + n + ", endIndex : " + n2);
        // Only states 0, 1 and 2 have an off-view: that slot is made visible (0 is View.VISIBLE)
        // and played. Any other state plays nothing, but the seek bar is still disabled below.
        if (n != 0) {
            if (n != 1) {
                if (n == 2) {
                    ((CardNoiseControls) this.payload).binding.thirdOffView.setVisibility(0);
                    ((CardNoiseControls) this.payload).binding.thirdOffView.play();
                }
            } else {
                ((CardNoiseControls) this.payload).binding.secondOffView.setVisibility(0);
                ((CardNoiseControls) this.payload).binding.secondOffView.play();
            }
        } else {
            ((CardNoiseControls) this.payload).binding.firstOffView.setVisibility(0);
            ((CardNoiseControls) this.payload).binding.firstOffView.play();
        }
        ((CardNoiseControls) this.payload).binding.seekBar.setEnabledSeekBar(false);
    }

    @Override
    public ViewInsets onApplyInsets(View view, ViewInsets insets) {
        // Applies window insets in one of two ways depending on kind. For kind 2 the insets are
        // consumed, so views below the toolbar don't receive them. For every other kind they are
        // passed on unchanged.
        switch (this.kind) {
            case 2:
                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) this.payload;
                toolbarLayout.getClass();
                WeakHashMap weakHashMap = ViewHelper.viewMap;
                ViewInsets lastInsets;
                // A toolbar layout that does not fit system windows stores null instead of the
                // insets, so it ignores them.
                if (toolbarLayout.getFitsSystemWindows()) {
                    lastInsets = insets;
                } else {
                    lastInsets = null;
                }
                // Stores the new value and requests layout only when it differs from
                // toolbarLayout.T, so identical inset updates don't trigger extra layout passes.
                if (!Objects.equals(toolbarLayout.T, lastInsets)) {
                    toolbarLayout.T = lastInsets;
                    toolbarLayout.requestLayout();
                }
                return insets.impl.consume();
            default:
                // Copies only the left, top and right insets into the view before calling
                // applyInsets. The bottom inset is never stored here.
                int left = insets.getLeft();
                InsetsAwareView s = (InsetsAwareView) this.payload;
                s.leftInset = left;
                s.topInset = insets.getTop();
                s.rightInset = insets.getRight();
                s.applyInsets();
                return insets;
        }
    }

    @Override
    public void onRestore(int startIndex, int endIndex) {
        // On devices where isSupported(80000) is true, the thumb animates unless either index maps
        // to state 2. Otherwise it animates unless either index maps to state 0. The animateThumb
        // values are the reverse of those in onDim.
        if (DeviceUtils.isSupported(80000)) {
            if (CardNoiseControls.toState((CardNoiseControls) this.payload, startIndex) != 2 && CardNoiseControls.toState((CardNoiseControls) this.payload, endIndex) != 2) {
                ((CardNoiseControls) this.payload).animateThumb(0.5f, 1.0f, 0.9f, 1.0f, 100);
                return;
            }
            return;
        }
        if (CardNoiseControls.toState((CardNoiseControls) this.payload, startIndex) != 0 && CardNoiseControls.toState((CardNoiseControls) this.payload, endIndex) != 0) {
            ((CardNoiseControls) this.payload).animateThumb(0.5f, 1.0f, 0.9f, 1.0f, 100);
        }
    }

    @Override
    public boolean perform(View view) {
        // Accessibility action on a pager: the target is one less than the current item of the
        // view that received the action. For example, item 3 becomes 2, and it is set on the
        // panel's own pager.
        int value = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 viewPager2 = (ViewPager2) ((PanelHolder) this.payload).pager;
        // The page change with smooth scrolling happens only while viewPager2.K is true. Otherwise
        // nothing moves, yet the method still returns true, so the action is always reported as
        // handled.
        if (viewPager2.K) {
            viewPager2.d(value, true);
        }
        return true;
    }

    @Override
    public Type getType() {
        // Returns the payload, which must be the Type given to the general constructor.
        return (Type) this.payload;
    }

    @Override
    public void dismissDialog() {
        // Reads the shared static dialog once and dismisses it only if it is present. Nothing
        // clears the static field here.
        Dialog dialog = UhqSupport.backgroundFotaDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Object get() {
        // Builds a scheduler configuration with one ConfigValue per priority, using the clock from
        // the injected provider.
        Clock clock = (Clock) ((ClockProvider) this.payload).get();
        HashMap hashMap = new HashMap<>();
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets 30000 and HIGHEST gets 1000 as the first value, and both get 86400000 (one
        // day if read as milliseconds) as the second, with no flags.
        hashMap.put(Priority.DEFAULT, new ConfigValue(30000L, 86400000L, defaultFlags));
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.HIGHEST, new ConfigValue(1000L, 86400000L, highestFlags));
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW is the only priority with flags: it requires both NETWORK_UNMETERED and
        // DEVICE_IDLE, in a read-only set, and uses 86400000 for both values.
        SchedulerFlag[] schedulerFlags = {SchedulerFlag.NETWORK_UNMETERED, SchedulerFlag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(schedulerFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.VERY_LOW, new ConfigValue(86400000L, 86400000L, veryLowFlags));
        // The clock is checked only after the map is built, so a null clock from the provider
        // still ends in NullPointerException before any config is created.
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority constant must have a map entry. Adding a new Priority without an entry
        // above makes this method throw IllegalStateException.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new SchedulerConfig(clock, hashMap);
    }

    @Override
    public void onStartTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override
    public Object dispatch(Observable observable) {
        // Wraps the observable in an Observer and registers an AnimCallback(5, observer) as its
        // listener. The Observer is returned at once, before the observable has produced anything.
        Observer observer = new Observer(observable);
        observable.addListener(new AnimCallback(5, observer));
        return observer;
    }

    /**
     * Marks the i-th existing span range with two new spans: bold first (StyleSpan 1 is
     * Typeface.BOLD), then an ActionSpan carrying the click listener.
     */
    public void applyBoldSpan(int i, ViewClickListener listener) {
        setSpanAt(i, new StyleSpan(1));
        setSpanAt(i, new ActionSpan(0, listener));
    }

    /**
     * Finds the i-th span already in the string, as ordered by getSpans, and adds characterStyle
     * over the same start and end. Each new span added this way also becomes an entry in later
     * getSpans results.
     */
    public void setSpanAt(int i, CharacterStyle characterStyle) {
        SpannableString spannableString = (SpannableString) this.payload;
        Object[] spans = spannableString.getSpans(0, spannableString.length(), Object.class);
        // An index beyond the current span count is ignored silently, with no exception. That
        // includes an index past the end of a string that has no spans.
        if (spans != null && i < spans.length) {
            Object obj = spans[i];
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge later
            // does not extend the style.
            spannableString.setSpan(characterStyle, spannableString.getSpanStart(obj), spannableString.getSpanEnd(obj), 33);
        }
    }

    /**
     * Resolves a TypeAdapter for a type. The HashMap in payload is checked first, then a generated
     * class whose name follows a naming rule, and for AutoValue-named classes the superclass's
     * adapter. Each adapter found by the fallbacks is cached under the original class.
     */
    public TypeAdapter getAdapter(Type type) {
        try {
            Type canonicalType = Types.canonicalize(type);
            HashMap hashMap = (HashMap) this.payload;
            // The lookup uses the canonicalized type, so equal generic types from different
            // sources find the same cached adapter.
            TypeAdapter adapter = (TypeAdapter) hashMap.get(canonicalType);
            if (adapter != null) {
                return adapter;
            }
            // Parameterized and other non-Class types can only come from the map. If they are
            // missing, the method fails at once, with no name-based fallback.
            if (!(canonicalType instanceof Class)) {
                throw new androidx.glance.appwidget.protobuf.j_2("No generated nor manually added TypeAdapter has been found for " + canonicalType.toString());
            }
            Class clazz = (Class) canonicalType;
            StringBuilder sb0 = new StringBuilder();
            ReflectiveOperationException failure;
            try {
                Package aPackage = clazz.getPackage();
                if (aPackage != null) {
                    String cn = aPackage.getName();
                    if (cn != null && cn.length() > 0) {
                        sb0.append(aPackage.getName());
                        sb0.append('.');
                    }
                }
                // Builds the adapter name as the package, a dot, the simple name and
                // "$$TypeAdapter". For example, class com.example.Foo yields
                // "com.example.Foo$$TypeAdapter", and a class in the default package yields just
                // "Foo$$TypeAdapter".
                sb0.append(clazz.getSimpleName());
                sb0.append("$$TypeAdapter");
                try {
                    // Instantiates the generated class through its no-argument constructor and
                    // caches it, so later calls for the same class return from the map.
                    TypeAdapter generatedAdapter = (TypeAdapter) Class.forName(sb0.toString()).newInstance();
                    hashMap.put(clazz, generatedAdapter);
                    return generatedAdapter;
                } catch (ClassNotFoundException cnfe) {
                    // When no generated class exists, only names like "AutoValue_Foo" or
                    // "$AutoValue_Foo" may borrow an adapter from their superclass. Any other name
                    // fails with the expected adapter name in the message.
                    if (!clazz.getSimpleName().matches("\\$*AutoValue_.+")) {
                        throw new androidx.glance.appwidget.protobuf.j_2("No TypeAdapter for class " + clazz.getCanonicalName() + " found. Expected name of the type adapter is " + sb0.toString(), cnfe);
                    }
                    Class superclass = clazz.getSuperclass();
                    if (superclass == null) {
                        throw new androidx.glance.appwidget.protobuf.j_2("No TypeAdapter for class " + clazz.getCanonicalName() + " found. Expected name of the type adapter is " + sb0.toString(), cnfe);
                    }
                    // This recursive call applies the same rules to the superclass. For example,
                    // $AutoValue_Foo with superclass Foo reuses Foo's adapter, which is then
                    // cached under $AutoValue_Foo as well.
                    TypeAdapter superAdapter = getAdapter(superclass);
                    hashMap.put(clazz, superAdapter);
                    return superAdapter;
                }
            } catch (InstantiationException exc1) {
                failure = exc1;
            } catch (IllegalAccessException exc1) {
                failure = exc1;
            }
            // The generated class was found but could not be created or accessed. The reflection
            // exception becomes the cause of the reported error.
            throw new androidx.glance.appwidget.protobuf.j_2("No TypeAdapter for class " + clazz.getCanonicalName() + " found. Expected name of the type adapter is " + sb0.toString(), failure);
        } catch (Throwable throwable0) {
            // Every throwable, including checked ones, leaves through rethrow unchanged, so this
            // method declares no checked exceptions.
            throw rethrow(throwable0);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Routes an activity result back to the fragment that asked for it, using the entry
        // pollLast removes from fragmentManager.F. Because it takes the last entry, results are
        // matched in last-launched-first order.
        ActivityResult activityResult = (ActivityResult) obj;
        FragmentManager fragmentManager = (FragmentManager) this.payload;
        // An empty queue means nothing was launched for a result, so the result is dropped with
        // only a warning.
        E_2 pollLast = (E_2) fragmentManager.F.pollLast();
        if (pollLast == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = pollLast.t;
        // The fragment is looked up by the string stored in the entry. If it no longer exists, the
        // result is logged and discarded instead of delivered.
        Fragment findFragmentByWho = fragmentManager.c.findFragment(str);
        if (findFragmentByWho != null) {
            int i = activityResult.t;
            findFragmentByWho.w(pollLast.u, i, activityResult.u);
        } else {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
        }
    }

    @Override
    public void onProgressChanged(SeslSeekBar seekBar, int i) {
        Object[] objArr = new Object[1];
        // Maps the slider position to an alpha percentage in steps of ten. For example, progress 7
        // stores alpha 70 in the widget config and shows "70%", formatted with the activity's
        // locale.
        int i2 = i * 10;
        WidgetSettingBaseActivity miscPanel = (WidgetSettingBaseActivity) this.payload;
        WidgetConfig widgetConfig = miscPanel.widgetConfig;
        widgetConfig.alpha = i2;
        objArr[0] = Integer.valueOf(i2);
        String format = String.format(miscPanel.locale, "%d%%", Arrays.copyOf(objArr, 1));
        TextView textView = miscPanel.valueText;
        textView.setText(format);
        // The preview is refreshed and the background is redrawn from the updated config, so the
        // alpha must be stored before these calls.
        miscPanel.refreshWidgetState();
        ViewGroup frameLayout = miscPanel.rootLayout;
        miscPanel.getApplicationContext();
        WidgetConfig widgetConfig2 = miscPanel.widgetConfig;
        WidgetUtil.applyBackground(frameLayout, WidgetUtil.toColor(widgetConfig2));
    }

    public void onQuaternion(float[] values, boolean active) {
        // Handles each incoming quaternion sample. While tracking is off it only counts skipped
        // samples. While tracking is on it forwards the sample, keeps a receive-rate count and
        // optionally shows a debug readout.
        IxnoTroController ixnoTroController = (IxnoTroController) this.payload;
        if (!ixnoTroController.tracking) {
            int i = ixnoTroController.skipCount + 1;
            ixnoTroController.skipCount = i;
            // skipCount goes up by one per untracked sample. On the 1001st it returns to 0 and a
            // ModuleDescriptor(4, this) is posted, but only if both a listener and a handler
            // exist.
            if (i > 1000) {
                ixnoTroController.skipCount = 0;
                if (ixnoTroController.listener != null) {
                    Handler handler2 = ixnoTroController.handler;
                    if (handler2 != null) {
                        handler2.post(new ModuleDescriptor(4, this));
                    }
                }
            }
        } else {
            // The arrival time is recorded before any forwarding, so lastUpdateTime changes even
            // when relativeQuat is null.
            ixnoTroController.lastUpdateTime = System.currentTimeMillis();
            if (ixnoTroController.relativeQuat != null) {
                // A first component above 1.0, outside the range of a unit quaternion, is logged
                // with a timestamp as a test sample and then forwarded like any other.
                if (values[0] > 1.0f) {
                    ShtCoreUtil.logInfoWithTag("ShtCoreLatency", "Test quaternion arrived:" + System.currentTimeMillis());
                }
                Handler refreshData = ixnoTroController.relativeQuat.c;
                // Any pending message 4 is removed before the new one is sent, so the receiving
                // handler sees only the latest sample. arg1 holds 1 for active and 0 otherwise.
                refreshData.removeMessages(4);
                refreshData.sendMessage(refreshData.obtainMessage(4, active ? 1 : 0, 0, values));
            }
            // Counting runs only while intervalStart is nonzero. Once at least 5000 ms have passed
            // since the start, the count is logged, and both the start and the count restart.
            if (ixnoTroController.intervalStart != 0L) {
                ixnoTroController.grvCount += 1L;
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ixnoTroController.intervalStart >= 5000L) {
                    ShtCoreUtil.logInfo("For last interval(" + (currentTimeMillis - ixnoTroController.intervalStart) + "ms), " + ixnoTroController.grvCount + " grv received");
                    ixnoTroController.intervalStart = currentTimeMillis;
                    ixnoTroController.grvCount = 0L;
                }
            }
            // The debug text has the four raw components and the active flag on one line, then
            // three values from c_2.k(values) on the next, each formatted as %8.3f.
            if (ixnoTroController.showDebugInfo) {
                float[] k = com.bumptech.glide.c_2.k(values);
                StringBuilder sb = new StringBuilder("Buds Info (not Relative Quat)\n");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(values[0])}));
                sb.append(",");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(values[1])}));
                sb.append(",");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(values[2])}));
                sb.append(",");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(values[3])}));
                sb.append(",");
                sb.append(active);
                sb.append("\n");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(k[0])}));
                sb.append(",");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(k[1])}));
                sb.append(",");
                sb.append(String.format("%8.3f", new Object[]{Float.valueOf(k[2])}));
                CompassWindowState compassWindowState = ixnoTroController.compassWindow;
                String info = sb.toString();
                Handler handler3 = compassWindowState.handler;
                // Replaces any pending message 4 on the compass window's handler, so only the
                // latest debug text is shown.
                handler3.removeMessages(4);
                handler3.obtainMessage(4, info).sendToTarget();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override
    public void onDeviceNotReady() {
        DebugLog.error("Device is not ready yet");
    }

    @Override
    public void onDim(int startIndex, int endIndex) {
        // Same state rules as onRestore: animation is skipped when either index maps to state 2 on
        // supported devices, or to state 0 on others. The values run from 1.0 to 0.5 and from 1.0
        // to 0.9.
        if (DeviceUtils.isSupported(80000)) {
            if (CardNoiseControls.toState((CardNoiseControls) this.payload, startIndex) != 2 && CardNoiseControls.toState((CardNoiseControls) this.payload, endIndex) != 2) {
                ((CardNoiseControls) this.payload).animateThumb(1.0f, 0.5f, 1.0f, 0.9f, 100);
                return;
            }
            return;
        }
        if (CardNoiseControls.toState((CardNoiseControls) this.payload, startIndex) != 0 && CardNoiseControls.toState((CardNoiseControls) this.payload, endIndex) != 0) {
            ((CardNoiseControls) this.payload).animateThumb(1.0f, 0.5f, 1.0f, 0.9f, 100);
        }
    }

    public void scheduleDelayedCommand(boolean force) {
        // Queues message 7 on the controller's handler, carrying the force flag. If there is no
        // handler, nothing is sent.
        IxnoTroController controller = (IxnoTroController) this.payload;
        int cmd = 7;
        Handler h = controller.handler;
        if (h != null) {
            // Removing any pending message 7 first means repeated calls leave only one queued
            // command.
            h.removeMessages(cmd);
            Message msg = controller.handler.obtainMessage(cmd, Boolean.valueOf(force));
            // The message is delayed by 3000 ms only when force is true and the controller is
            // inactive. Every other combination sends it right away.
            if (!controller.active && force) {
                controller.handler.sendMessageDelayed(msg, 3000L);
            } else {
                controller.handler.sendMessage(msg);
            }
        }
    }

    public void cancel(int i) {
        // Logs only the low byte of the id in hex, for example 0x1A3 is logged as "a3", then
        // removes every pending message with the full id.
        AppLog.log("remove() : ", Integer.toHexString(i & 255), "Berry_WaitTimer");
        ((Handler) this.payload).removeMessages(i);
    }

    @Override
    public String toString() {
        // Kind 25 appends the payload to the default text as "{fragment=...}". Every other kind
        // uses the default Object text.
        switch (this.kind) {
            case 25:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.j_2) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void onMoveEnd(int startIndex, int endIndex) {
        // Runs when a drag ends. The new state (n2) decides which slot is shown as selected: its
        // off-view is hidden, its on-view is shown and played, its label takes the primary color
        // selector and semibold style, and the tick-mark background is set.
        int n = CardNoiseControls.toState((CardNoiseControls) this.payload, startIndex);
        int n2 = CardNoiseControls.toState((CardNoiseControls) this.payload, endIndex);
        Logger2.logWithTag("Berry_CardNoiseControls", "playActivateAnimation() startIndex : " + n + ", endIndex : " + n2);
        // States other than 0, 1 and 2 leave every slot unchanged.
        if (n2 != 0) {
            if (n2 != 1) {
                if (n2 == 2) {
                    ((CardNoiseControls) this.payload).binding.thirdOffView.setVisibility(4);
                    ((CardNoiseControls) this.payload).binding.thirdOnView.setVisibility(0);
                    ((CardNoiseControls) this.payload).binding.thirdOnView.play();
                    ((CardNoiseControls) this.payload).binding.thirdLabel.setTextColor(ContextHelper.getColorStateList(Application.instance, ColorRes.selector_primary_color));
                    ((CardNoiseControls) this.payload).binding.thirdLabel.setTextAppearance(StyleRes.FontSemiBold);
                    ((CardNoiseControls) this.payload).binding.thirdOnView.setBackground(Application.instance.getDrawable(DrawableRes.noise_controls_tick_mark_selected));
                }
            } else {
                ((CardNoiseControls) this.payload).binding.secondOffView.setVisibility(4);
                ((CardNoiseControls) this.payload).binding.secondOnView.setVisibility(0);
                ((CardNoiseControls) this.payload).binding.secondOnView.play();
                ((CardNoiseControls) this.payload).binding.secondLabel.setTextColor(ContextHelper.getColorStateList(Application.instance, ColorRes.selector_primary_color));
                ((CardNoiseControls) this.payload).binding.secondLabel.setTextAppearance(StyleRes.FontSemiBold);
                ((CardNoiseControls) this.payload).binding.secondOnView.setBackground(Application.instance.getDrawable(DrawableRes.noise_controls_tick_mark_selected));
            }
        } else {
            ((CardNoiseControls) this.payload).binding.firstOffView.setVisibility(4);
            ((CardNoiseControls) this.payload).binding.firstOnView.setVisibility(0);
            ((CardNoiseControls) this.payload).binding.firstOnView.play();
            ((CardNoiseControls) this.payload).binding.firstLabel.setTextColor(ContextHelper.getColorStateList(Application.instance, ColorRes.selector_primary_color));
            ((CardNoiseControls) this.payload).binding.firstLabel.setTextAppearance(StyleRes.FontSemiBold);
            ((CardNoiseControls) this.payload).binding.firstOnView.setBackground(Application.instance.getDrawable(DrawableRes.noise_controls_tick_mark_selected));
        }
    }

    public void reset2() {
        // A null token makes removeCallbacksAndMessages clear every pending message and callback
        // on the handler, so all timers started through start2 are cancelled together.
        Logger2.logWithTag("Berry_WaitTimer", "reset() : " + this);
        ((Handler) this.payload).removeCallbacksAndMessages(null);
    }

    public void start2(Integer num, long delayMillis) {
        Logger2.logWithTag("Berry_WaitTimer", "start() : " + Integer.toHexString(num.intValue() & 255));
        Handler handler = (Handler) this.payload;
        // Uses the id as the message code and posts it after delayMillis. An earlier message with
        // the same id is not removed, so repeated starts queue duplicates unless cancel is called
        // first.
        Message obtainMessage = handler.obtainMessage(num.intValue());
        handler.sendMessageDelayed(obtainMessage, delayMillis);
    }

    public MultiTypeHolder(Handler handler) {
        // Kind 19 wraps the given handler, which then serves start2, cancel and reset2.
        kind = 19;
        new Handler(Looper.getMainLooper());
        this.payload = handler;
    }

    public MultiTypeHolder(String arg, int i) {
        kind = 1;
        // Builds a SpannableString in which the format placeholders of arg become underlined
        // segments. For i = 2 the arguments are "<u>", "</u>", "<u>", "</u>", so "%s A %s and %s B
        // %s" turns into two underline spans after HTML parsing.
        int len = i * 2;
        int i2 = 0;
        Object[] objArr = new Object[len];
        // Alternating underline open/close tags fill the format placeholders
        while (i2 < len) {
            objArr[i2] = i2 % 2 == 0 ? "<u>" : "</u>";
            i2++;
        }
        // String.format ignores surplus arguments, so an i larger than the number of placeholder
        // pairs still works, while too few arguments make it throw.
        String fhtml = String.format(arg, objArr);
        // Html.fromHtml turns the <u> tags into spans. The order of those spans is what setSpanAt
        // and applyBoldSpan later index into.
        SpannableString res = new SpannableString(Html.fromHtml(fhtml));
        this.payload = res;
        // Collects the text covered by each span into a local array that lives only for the
        // duration of the constructor.
        Object[] spans = res.getSpans(0, res.length(), Object.class);
        if (spans != null) {
            String[] strr = new String[spans.length];
            for (int i4 = 0; i4 < spans.length; i4++) {
                CharSequence span = res.subSequence(res.getSpanStart(spans[i4]), res.getSpanEnd(spans[i4]));
                strr[i4] = span.toString();
            }
        }
    }

    public MultiTypeHolder(WorkDatabase workDatabase) {
        kind = 20;
        this.payload = workDatabase;
    }

    public MultiTypeHolder(int kind) {
        // Creates the payload for fixed-kind instances. Any exception from the key or cipher setup
        // is rethrown unchecked.
        this.kind = kind;
        try {
            switch (kind) {
                case 7:
                    // Kind 7 leaves payload null, so any method that casts it will fail with
                    // NullPointerException.
                    break;
                case 17:
                    ClockSource clockSource = Clocks.wallClock;
                    this.payload = clockSource;
                    break;
                case 18:
                    // Kind 18 decodes an embedded X.509 RSA public key and holds a PKCS#1-padded
                    // RSA cipher initialised with mode 1, which is Cipher.ENCRYPT_MODE. The cipher
                    // is stored before init, so a failed init leaves no constructed object.
                    KeyFactory factory = KeyFactory.getInstance("RSA");
                    byte[] unb64 = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4hCCVWWB2/kpBfkG/hhaHT/TeyND99Fj4owwfEk+vNKmP6WAmq5QA32ctQY4MvXDHDRssjQ9Y+Bxg1c4ciaQ9StgpMAnn4epuO+p6q+aHnRNHeMLOkqDHwfMfyzMq57cK/Az/yfVDjNwZrDxZ4lsE+RtTX8QUtvbdwU8O4H+KoT352mlC1kgrNTK8aJEwaEVnpD5LFG9gvWx/insJO7dr7cjk2fyj1d/aYRe2+mjSkaQX9QlYVW+COnAcRnIg9XDIOyW5tGtepFYX6w/621dQT6eoferwegH54glfIf78/GJMUUBwN/FPmOgN3siHZIZH4iv51XfOXyAb0KHlb3UswIDAQAB", Base64.NO_WRAP);
                    if (unb64 == null) {
                        throw new InvalidKeyException("Key BASE64 decoding failed");
                    }
                    PublicKey publickey = factory.generatePublic(new X509EncodedKeySpec(unb64));
                    Cipher cipher0 = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    this.payload = cipher0;
                    cipher0.init(1, publickey);
                    break;
                case 23:
                    // Kind 23 gets an empty HashMap, the cache that getAdapter reads and fills.
                    this.payload = new HashMap();
                    break;
                default:
                    // Kinds without their own case get an empty HashSet.
                    this.payload = new HashSet();
                    break;
            }
        } catch (Throwable throwable0) {
            throw rethrow(throwable0);
        }
    }

    public MultiTypeHolder(Context context) {
        kind = 3;
        // Kind 3 holds the private app-id preferences and, on first run or after a restore, clears
        // any state restored from a backup.
        SharedPreferences storage = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        this.payload = storage;
        File backupCheckFile = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        // The marker file lives in the no-backup directory, which backups do not restore. If the
        // file is missing but the preferences contain data, they must have come from a restored
        // backup.
        if (!backupCheckFile.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, so only the
                // call that actually creates it checks and clears the preferences.
                if (backupCheckFile.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = storage.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit() writes synchronously, so the cleared state is on disk
                            // before the constructor returns.
                            storage.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged, and only at debug level. The
                // preferences stay untouched and the check runs again on the next construction.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public MultiTypeHolder(Uri uri, ClipDescription description, Uri uri2) {
        kind = 29;
        // From API level 25 the content is held as an InputContentImpl. Older platforms get a
        // TypedHolder with the same three values and the number 16.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new InputContentImpl(uri, description, uri2);
        } else {
            this.payload = new TypedHolder(uri, description, uri2, 16);
        }
    }

    // Rethrows any throwable without requiring a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic type erasure makes the cast to T unchecked, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write "throw rethrow(...)"
        // so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
