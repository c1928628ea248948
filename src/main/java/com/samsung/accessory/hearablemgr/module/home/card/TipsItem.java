/*
 * Holds one tip entry's icon, description, two button labels and click listener, all set by the
 * constructor and read through public fields.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.view.View;

public class TipsItem {
    public int icon = -1;
    public String description = null;
    public String textNavigate = null;
    public String textPositive = null;
    public View.OnClickListener listener = null;

    /**
     * Stores each argument as given, so a null label or listener stays null.
     */
    public TipsItem(final String description, final int icon,
                    final String textNavigate, final String textPositive,
                    final View.OnClickListener listener) {
        this.description = description;
        this.icon = icon;
        this.textNavigate = textNavigate;
        this.textPositive = textPositive;
        this.listener = listener;
    }
}
