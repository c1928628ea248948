/*
 * Handles messages on a Looper in one of two modes, chosen by type. Type 0 reads service replies:
 * what 2001 carries a plugin list and what 2003 carries an update-check result, both as JSON
 * strings in the Bundle. Either reply may store, under the default device address, whether a newer
 * plugin exists, and 2003 also sets UhmInformation.resultSuccess and runs the pending completion
 * callback once. Type 1 delivers a Task's result through its ResultDispatcher and counts down the
 * task's latch. Any other type defers to Handler.
 */
package app.home.handlers;

import app.intent.DeviceUtils;
import app.intent.AddressMasker;
import appregistry.AppInfo;
import app.view.PreferenceStore;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import app.html.ResultDispatcher;
import app.task.Task;
import app.task.TaskMessage;

public class ResultMessageHandler extends Handler {
    public final int type;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this form must
     * be built on a thread that has one. It always selects type 0.
     */
    public ResultMessageHandler() {
        this.type = 0;
    }

    public ResultMessageHandler(Looper looper, int i) {
        super(looper);
        this.type = i;
    }

    public ResultMessageHandler(Looper looper, Callback callback, int i) {
        super(looper, callback);
        this.type = i;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (this.type) {
            case 0:
                BaseBundle data = message.getData();
                // Read up front for the 2003 case; the 2001 case reads the same key again.
                String string = data.getString("result");
                int what = message.what;
                switch (what) {
                    case 2001:
                        Logger2.log("Berry_UhmInformation", "Received MSG_WHAT_GETTING_WATCH_PLUGIN_LIST_INFO_RESULT message from service ");
                        String pluginList = data.getString("result");
                        try {
                            // A missing key or a wrong value type in any entry throws
                            // JSONException, which ends the loop. Entries processed before that
                            // keep their writes.
                            JSONArray jSONArray = new JSONArray(pluginList);
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject = jSONArray.getJSONObject(i);
                                String deviceId = jSONObject.getString("deviceId");
                                String packageName = jSONObject.getString("packageName");
                                String pluginType = jSONObject.getString("pluginType");
                                String isEnabled = jSONObject.getString("isEnabled");
                                int isConnected = jSONObject.getInt("isConnected");
                                boolean updateAvailable = jSONObject.getBoolean("updateAvailable");
                                Log.i("Berry_UhmInformation", "deviceId: " + AddressMasker.maskAddress(deviceId) + ", packageName : " + packageName + ", isEnabled : " + isEnabled + ", isConnected :" + isConnected + ", updateAvailable : " + updateAvailable);
                                // Every matching entry writes the same preference, so when several
                                // earbud entries name that package, the last one's updateAvailable
                                // wins.
                                if (pluginType.compareTo("earbud") == 0 && DeviceUtils.isEqual(packageName, "com.samsung.accessory.berrymgr")) {
                                    PreferenceStore.putBooleanForAccount("preference_about_galaxy_wearable.existed_new_version_plugin", updateAvailable, AppInfo.getDefaultAddress(), false);
                                }
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    default:
                        return;
                    case 2003:
                        Logger2.log("Berry_UhmInformation", "Received MSG_WHAT_GETTING_RUNTIME_UPDATE_CHECK_RESPONSE message from service ");
                        try {
                            Logger2.log("Berry_UhmInformation", "result : " + string);
                            // Set on every 2003 reply, so a failed check clears an earlier true.
                            UhmInformation.resultSuccess = DeviceUtils.isEqual(string, "success");
                            if (UhmInformation.resultSuccess) {
                                String dataString = data.getString("data");
                                Logger2.log("Berry_UhmInformation", "dataBundle : " + dataString);
                                if (dataString != null) {
                                    JSONArray jSONArray = new JSONArray(dataString);
                                    boolean berryUpdateAvailable = false;
                                    boolean pluginUpdateAvailable = false;
                                    for (int i = 0; i < jSONArray.length(); i++) {
                                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                                        String packageName = jSONObject.getString("package_name");
                                        String updateAvailable = jSONObject.getString("update_available");
                                        // Matching uses contains, so any package name that
                                        // includes either string counts. Only an update_available
                                        // value of "2" sets a flag.
                                        if (packageName.contains("com.samsung.accessory.berrymgr") && updateAvailable.equals("2")) {
                                            berryUpdateAvailable = true;
                                        }
                                        if (packageName.contains(AppInfo.getPackageName()) && updateAvailable.equals("2")) {
                                            pluginUpdateAvailable = true;
                                        }
                                    }
                                    // The two flags are joined with OR: a list where only the
                                    // app's own package has "2" still stores true. On success with
                                    // a null data string nothing is written, and the previous
                                    // value stays.
                                    PreferenceStore.putBooleanForAccount("preference_about_galaxy_wearable.existed_new_version_plugin", berryUpdateAvailable || pluginUpdateAvailable, AppInfo.getDefaultAddress(), false);
                                }
                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        // Runs after the try, so the callback also fires on JSON errors and on
                        // non-success results. It is cleared after it runs, so each registration
                        // fires once.
                        CompletionCallback completionCallback = UhmInformation.pendingCallback;
                        if (completionCallback != null) {
                            completionCallback.onComplete();
                            UhmInformation.pendingCallback = null;
                            return;
                        }
                        return;
                }
            case 1:
                TaskMessage taskMessage = (TaskMessage) message.obj;
                int messageWhat = message.what;
                if (messageWhat == 1) {
                    Task task = taskMessage.task;
                    Object obj = taskMessage.args[0];
                    // Both branches count the latch down in finally, so threads waiting on it are
                    // released even if dispatch throws.
                    if (task.cancelled.get()) {
                        CountDownLatch countDownLatch = task.latch;
                        try {
                            task.dispatcher.dispatchTo(task, obj);
                        } finally {
                            countDownLatch.countDown();
                        }
                    } else {
                        try {
                            ResultDispatcher resultDispatcher = task.dispatcher;
                            // When another task owns the dispatcher, the result goes through
                            // dispatchTo. For the owner, a done dispatcher passes a non-null
                            // result to cancelledDispatch and drops a null one; otherwise
                            // ownership is released and complete receives the result.
                            if (resultDispatcher.owner != task) {
                                resultDispatcher.dispatchTo(task, obj);
                            } else if (resultDispatcher.done) {
                                if (obj != null) {
                                    resultDispatcher.cancelledDispatch(obj);
                                }
                            } else {
                                // active and owner are cleared before complete runs, so the
                                // dispatcher no longer points at this task during that call.
                                resultDispatcher.active = false;
                                SystemClock.uptimeMillis();
                                resultDispatcher.owner = null;
                                resultDispatcher.complete(obj);
                            }
                        } finally {
                            task.latch.countDown();
                        }
                    }
                    // Status becomes 3 after either branch, but only when no exception escaped the
                    // dispatch.
                    task.status = 3;
                    return;
                } else if (messageWhat != 2) {
                    return;
                } else {
                    taskMessage.task.getClass();
                    return;
                }
            default:
                // Types other than 0 and 1 fall back to the default Handler behaviour.
                super.handleMessage(message);
                return;
        }
    }
}
