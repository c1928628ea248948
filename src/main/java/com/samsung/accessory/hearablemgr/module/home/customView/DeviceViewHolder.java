/*
 * Holds the bar that owns the list plus the icon, title, description and battery views of one
 * device item, each looked up by id once when the holder is created.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import res.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

public final class DeviceViewHolder extends ItemHolder {
    /**
     * Always 0, since the holder defines a single view type.
     */
    public static final int VIEW_TYPE;
    public final DeviceBar deviceBar;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final TextView battery;

    public DeviceViewHolder(DeviceBar deviceBar, View view) {
        super(view);
        this.deviceBar = deviceBar;
        this.icon = (ImageView) view.findViewById(IdRes.image_icon);
        this.title = (TextView) view.findViewById(IdRes.text_title);
        this.description = (TextView) view.findViewById(IdRes.text_description);
        this.battery = (TextView) view.findViewById(IdRes.text_battery);
    }

    static {
        VIEW_TYPE = 0;
    }
}
