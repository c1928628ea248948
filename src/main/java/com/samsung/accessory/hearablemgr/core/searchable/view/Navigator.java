/*
 * Builds and starts the intents that open the search screen and the tips or user-manual screens
 * that search results lead to. Each target intent gets a "class" extra naming the requested class
 * and FLAG_ACTIVITY_NO_USER_ACTION. An optional IntentHandler adds its data last, so it can
 * overwrite these defaults. NEW_TASK is added either on request or always, depending on the entry
 * point.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;

import android.util.Log;

public abstract class Navigator {

    /**
     * Callback that runs after the standard extras and flags are set.
     */
    public interface IntentHandler {
        void addDataToIntent(Intent intent);
    }

    /**
     * The context must be an Activity, since the cast fails otherwise; the result comes back with
     * request code 77.
     */
    public static void startSearchActivity(Context context){
        Intent intent = new Intent(context, SearchResultActivity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 77);
    }

    public static void startSearchFragment(Context context, Class<?> fragmentClass, IntentHandler listener, boolean isRequiredRestartActivity
    ) {
        // On an exact name match with the tips list class, that class is launched directly and
        // always with NEW_TASK, ignoring isRequiredRestartActivity. Any other class is wrapped in
        // TipsAndUserManualActivity.
        if (fragmentClass.getName().equals("com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity"))
            context.startActivity(getActivityIntent(context, fragmentClass, listener, true));
        else
            context.startActivity(getFragmentIntentHandler(context, fragmentClass,listener, isRequiredRestartActivity));
    }

    public static Intent getFragmentIntentHandler(Context context, Class<?> fragmentClass,
                                                  IntentHandler listener,boolean isRequiredRestartActivity){
        // The host activity is fixed here; the requested class travels only as its name in the
        // "class" extra.
        Intent intent = new Intent(context, TipsAndUserManualActivity.class);
        intent.putExtra("class", fragmentClass.getName());
        SearchLog.d("Berry_Navigator", "fragmentClass.getName() : " +fragmentClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // NEW_TASK is needed when the context is not an Activity.
        if (isRequiredRestartActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (listener != null)
            listener.addDataToIntent(intent);

        return intent;
    }

    public static void startSearchActivity( Context context, Class<?> activityClass, IntentHandler listener) {
        context.startActivity(getActivityIntent(context, activityClass, listener, true));
    }

    /**
     * Same as getFragmentIntentHandler, but the requested class itself is the launch target.
     */
    public static Intent getActivityIntent(Context context, Class<?> activityClass,
                                                   IntentHandler listener, boolean isRequiredRestartActivity) {
        Log.d("Berry_Navigator", "getSecondLvlIntent");
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("class", activityClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        if (isRequiredRestartActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (listener != null)
            listener.addDataToIntent(intent);

        return intent;
    }

    /**
     * Sets launch_type_search to true and click_id through a Bundle, then always adds NEW_TASK.
     */
    public static void startSearchActivityWithClickID(Context context, Class<?> tipsAndUserManualActivityClass,
                                                      String clickId) {
        Intent intent = new Intent(context, tipsAndUserManualActivityClass);
        Bundle bundle = new Bundle();
        bundle.putBoolean("launch_type_search", true);
        bundle.putString("click_id", clickId);
        intent.putExtras(bundle);

        intent.putExtra("class", tipsAndUserManualActivityClass.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
