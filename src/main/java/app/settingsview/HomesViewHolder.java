package app.settingsview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Intent;
import android.util.Log;

import app.settings.EarBudsInfo;
import app.R;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import icons.IconMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Support for the third-party apps that may ask for the earbuds' state (ThirdPartyAppSupport).
 * The core service fills in the allowed packages and the request actions and registers a
 * MultiReceiver for them; each answer goes back to the asking package under the action of its
 * request, with the request id and an "error" extra when the request could not be served.
 */
public final class HomesViewHolder {
    private static final String TAG = "Berry_ThirdPartyAppSupport";

    public final int kind;
    public Object allowedPackages;
    public Object callerPackage;
    public Object actionStatusWearing;
    public Object actionStatusDevice;
    public Object actionGetAncInfo;
    public Object actionSetAncInfo;
    public Object actionGetAncLevel;
    public Object actionSetAncLevel;
    public Object actionGetVoiceDetected;
    public Object actionSetVoiceDetected;
    public Object emptyAction;
    public Object context;
    public Object receiver;

    public HomesViewHolder(int kind) {
        this.kind = kind;
    }

    // The homes section of the search results (the app's own menus), built by
    // SearchResultPresenter; GaltetoMessageHandler shows it on message 7.
    public Object searchResultList;
    public Object items;
    public Object query;
    public Object listener;
    public Object handler;
    public Object rootView;
    public Object recyclerView;
    public Object countView;
    public Object adapter;

    /** Inflates the homes section: its title, icon, count and list. */
    public void initHomesView(Context context, Object listener, Handler handler) {
        this.context = context;
        this.listener = listener;
        this.handler = handler;
        View view = LayoutInflater.from(context).inflate(R.layout.searchable_menus, null);
        this.rootView = view;
        this.countView = view.findViewById(R.id.title_setting_number);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        ((TextView) view.findViewById(R.id.title_setting_text)).setText(R.string.galaxy_wearable);
        ((ImageView) view.findViewById(R.id.search_group_icon)).setImageResource(R.drawable.ic_galaxy_wearble);
    }

    /**
     * Builds the rows from searchResultList, with the footer row last, and tells the handler
     * (message 7) that the section can be shown.
     */
    public void createData(String query) {
        this.query = query;
        ArrayList rows = new ArrayList();
        if (this.searchResultList != null) {
            for (Object row : (List) this.searchResultList) {
                SearchItem searchItem = (SearchItem) row;
                // Control states 0, 1 and 2 map to view types 1001 to 1003; any other gets -1.
                int controlState = searchItem.controlState;
                searchItem.viewType = controlState >= 0 && controlState <= 2 ? 1001 + controlState : -1;
                searchItem.action = IconMapper.getIcon(searchItem.clickId);
                rows.add(searchItem);
            }
            SearchItem footerItem = new SearchItem();
            footerItem.viewType = 1004;
            rows.add(footerItem);
        }
        this.items = rows;
        ((Handler) this.handler).sendEmptyMessage(7);
    }

    /** Left and right wearing state; a null package reaches every receiver of the action. */
    public void sendWearingStatus(Context context, String packageName, EarBudsInfo info, int requestId, String error) {
        Log.i(TAG, "sendWearingStatus() : " + packageName + ", " + requestId + ", " + error);
        Intent intent = newReply((String) this.actionStatusWearing, packageName, requestId, error);
        if (error == null) {
            intent.putExtra("wearing_left", info.leftWearing);
            intent.putExtra("wearing_right", info.rightWearing);
        }
        context.sendBroadcast(intent);
    }

    /** Battery levels of both earbuds and the case. */
    public void sendDeviceStatus(EarBudsInfo info, int requestId, String error) {
        Log.i(TAG, "sendDeviceStatus() : " + this.callerPackage + ", " + requestId + ", " + error);
        Intent intent = newReply((String) this.actionStatusDevice, (String) this.callerPackage, requestId, error);
        if (error == null) {
            intent.putExtra("battery_left", info.batteryL);
            intent.putExtra("battery_right", info.batteryR);
            intent.putExtra("battery_case", info.batteryCase);
        }
        ((Context) this.context).sendBroadcast(intent);
    }

    /** One value under key, or only the error when key is null. */
    public void sendResult(int requestId, String error, String action, String key, Integer value) {
        Log.i(TAG, "sendResult() : " + action + ", " + requestId + ", " + error);
        Intent intent = newReply(action, (String) this.callerPackage, requestId, error);
        if (key != null) {
            intent.putExtra(key, value);
        }
        ((Context) this.context).sendBroadcast(intent);
    }

    private static Intent newReply(String action, String packageName, int requestId, String error) {
        Intent intent = new Intent(action);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        intent.putExtra("request_id", requestId);
        if (error != null) {
            intent.putExtra("error", error);
        }
        return intent;
    }
}
