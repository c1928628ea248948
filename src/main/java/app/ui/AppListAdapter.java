/*
 * Supplies rows for a RecyclerView from a list of app entries: a() reports the list size, g()
 * inflates a row view into a holder, and f() fills that holder for one position. Binding shows the
 * app name and icon resolved from the entry's package and hides the divider on the last row. It
 * also attaches a click listener that carries the bound position.
 */
package app.ui;

import res.LayoutRes;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click.PositionClickListener;
import app.notification.AlarmPrefs;
import app.notification.NotificationManager2;
import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;

import com.samsung.accessory.hearablemgr.Application;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AppListAdapter extends Adapter implements Filterable {
    /**
     * Starts empty, and f() casts each element to AppEntry, so only AppEntry objects may be added.
     */
    public final ArrayList appList;
    public final Context context;
    public final String logTag;

    public AppListAdapter(Context context) {
        super();
        this.context = context;
        ArrayList arrayList = new ArrayList();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        this.logTag = "Berry_BrimeRenAppListAdapter";
        this.appList = arrayList;
    }

    @Override
    public final int a() {
        return this.appList.size();
    }

    @Override
    public final void f(ViewHolder holder, int i) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        ArrayList arrayList = this.appList;
        // An empty list or an out-of-range position returns early and leaves the holder showing
        // whatever it held before.
        if (arrayList.isEmpty()) {
            Log.i(this.logTag, "onBindViewHolder() : app name array is empty");
            return;
        }
        if (i < 0 || i >= arrayList.size()) {
            Lb.a_2.n("onBindViewHolder() : invalid position index, ", this.logTag, i);
            return;
        }
        String str = ((AppEntry) arrayList.get(i)).packageName;
        HashMap hashMap = BrimeRenRegistry.routineCache;
        String appName2 = BrimeRenManager.getAppName(str);
        TextView textView = viewHolder.appName;
        textView.setText(appName2);
        Application application = Application.instance;
        // The icon size comes from the first entry of the shared size table.
        Number number = AlarmPrefs.iconSizes[0];
        Drawable drawable = NotificationManager2.getAppIcon(application, str, false, number.intValue());
        ImageView imageView = viewHolder.appIcon;
        imageView.setImageDrawable(drawable);
        // This is the index of the last row. With three entries it is 2, so only position 2 gets
        // its divider set to GONE (8), and the others get VISIBLE (0).
        int size = (arrayList.isEmpty() ? 0 : arrayList.size()) - 1;
        View view = viewHolder.divider;
        if (i == size) {
            view.setVisibility(8);
        } else {
            view.setVisibility(0);
        }
        Log.i(this.logTag, "setItemClickListener");
        // The listener captures i at bind time, so a row that is rebound later gets a fresh
        // listener with its new position.
        viewHolder.itemLayout.setOnClickListener(new PositionClickListener(i, 2, this));
    }

    @Override
    public final ViewHolder g(RecyclerView recyclerView, int i) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(LayoutRes.item_app_sound_settings_list, recyclerView, false);
        return new AppViewHolder(inflate);
    }

    @Override
    public final Filter getFilter() {
        throw new Da.a_2("An operation is not implemented: Not yet implemented", 3);
    }
}
