/*
 * The test installs two apps, grants notification access, and pairs, marks set up and connects the
 * earbuds before home starts. It taps home's "Allow" cards in turn to check which permissions each
 * one requests, then grants only the first group. On the notification list it picks the third
 * spinner entry, allows the chat app and missed calls through allow, and checks
 * NotificationRig.spoken after each event. An alarm broadcast is spoken once alarms are allowed.
 * After both earbuds report not worn, a new chat notification adds nothing. The find helpers walk
 * the view tree depth-first and return the nearest clickable ancestor of the first shown match.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;
import host.NotificationRig;
import res.IdRes;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading notifications aloud: home's cards ask for the permissions it needs; the list opens an
 * app's details, where it is allowed; then its notifications are read while an earbud is worn, those
 * of an app not allowed never, and missed calls and alarms once allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadNotificationsAloudTest {
    @Test
    public void allowedAppsAreReadWhileWorn() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        NotificationRig.installApp("com.example.chat");
        NotificationRig.installApp("com.example.news");
        NotificationRig.grantAccess();
        EarbudsStandIn earbuds = new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01");
        EarbudsRig.pair(earbuds);
        EarbudsRig.markSetUp(earbuds);
        EarbudsRig.connect(earbuds);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        find(home, v -> v instanceof TextView && "Allow".contentEquals(((TextView) v).getText())).performClick();
        // requestedPermissions is an array, and wrapping it in List.of makes both the members and
        // their order part of the comparison.
        assertEquals(List.of("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG"),
                List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        find(home, v -> v instanceof TextView && "Allow".contentEquals(((TextView) v).getText())).performClick();
        assertEquals("android.permission.READ_CALENDAR", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Only the phone, contacts and call-log group is granted, so the calendar permission stays
        // denied for the rest of the test.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG");

        NewNotificationActivity list = Robolectric.buildActivity(NewNotificationActivity.class).setup().get();
        // The test waits until the list has finished retrieving apps before changing the spinner,
        // so the selection applies to a loaded list.
        EarbudsRig.await(() -> !list.isRetrieving, 5000);
        ((Spinner) find(list, v -> v instanceof Spinner)).setSelection(2);
        EarbudsRig.await(() -> find(list, v -> v instanceof TextView && "chat".contentEquals(((TextView) v).getText())) != null, 5000);
        allow(list, "chat");
        allow(list, "Missed call");

        NotificationRig.post("com.example.chat", "Anna", "See you at six");
        // Each spoken entry joins the app label, the title and the text with ", ".
        assertEquals(List.of("chat, Anna, See you at six"), NotificationRig.spoken());
        NotificationRig.post("com.example.news", "Headline", "Rain");
        NotificationRig.missedCall("5550100");
        // The news app was never allowed, so after the missed call the list holds only two
        // entries.
        assertEquals(List.of("chat, Anna, See you at six", "Missed call, 5550100"), NotificationRig.spoken());
        allow(list, "Alarm");
        app.sendBroadcast(new Intent("com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT").putExtra("alertAlarmID", 3));
        // The alarm is spoken after the broadcast is handled, so the test polls for a third entry
        // instead of checking at once.
        EarbudsRig.await(() -> NotificationRig.spoken().size() == 3, 5000);
        // Only the first comma-separated field is compared, which leaves the rest of the alarm
        // text free to vary.
        assertEquals("Alarm", NotificationRig.spoken().get(2).split(",")[0]);
        earbuds.setPlacement(2, 2);
        // Before the next post, the test waits until the core service's device info sees neither
        // earbud worn, so the post runs against that state.
        EarbudsRig.await(() -> !Application.coreService.deviceInfo.leftWearing && !Application.coreService.deviceInfo.rightWearing, 5000);
        NotificationRig.post("com.example.chat", "Anna", "Running late");
        // The size stays at 3 because nothing is read while no earbud is worn.
        assertEquals(3, NotificationRig.spoken().size());
    }

    /** Opens the row's details from the list and allows it, reading its content too. */
    private static void allow(Activity list, String row) {
        // Clicking the row is expected to start the detail screen, whose intent is taken from the
        // queue next.
        find(list, v -> v instanceof TextView && row.contentEquals(((TextView) v).getText())).performClick();
        // getNextStartedActivity removes the intent it returns, so each call to allow consumes
        // exactly its own row's start.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(NotificationDetailActivity.class, details).setup().get();
        // The first click turns the app on; the second click, on the second sub layout, turns on
        // reading of the content, as the method's comment says.
        screen.findViewById(IdRes.allow_notifications_switch).performClick();
        screen.findViewById(IdRes.detail_settings_sub_layout2).performClick();
    }

    private static View find(Activity activity, Predicate<View> match) {
        // The search starts at the window's decor view, so it covers the whole activity layout.
        return find(activity.getWindow().getDecorView(), match);
    }

    private static View find(View view, Predicate<View> match) {
        // The main looper is idled on every call, including each recursive one, so posted layout
        // and visibility changes are applied before any view is tested.
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden view is dropped together with its whole subtree.
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            View clickable = view;
            // The search climbs parents until one is clickable or the parent is no longer a View.
            // For example, a label inside a clickable row returns the row, and with no clickable
            // ancestor the matched view itself comes back.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : view;
        }
        // Children are searched in index order, and the first non-null result ends the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
