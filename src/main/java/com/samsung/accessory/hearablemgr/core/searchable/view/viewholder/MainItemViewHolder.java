package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.content.ActivityNotFoundException;
import android.view.View;

import app.buds.panel.SearchItemListener;

import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.hearablemgr.core.searchable.view.Navigator;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

/** A result row that opens the screen of its setting; the query is kept in the history. */
public class MainItemViewHolder extends SettingItemViewHolder {
    public MainItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateStatus(SettingsItem item, String query, SearchItemListener listener) {
        super.updateStatus(item, query, listener);
        this.clickableLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.saveSearchQuery(query);
            }
            try {
                Navigator.startSearchActivityWithClickID(this.context, Class.forName(item.getFragment()), item.getClickId());
            } catch (ClassNotFoundException | ActivityNotFoundException e) {
                SearchLog.e("Berry_MainItemViewHolder", "onClick() : " + item.getFragment() + " " + e);
            }
        });
        this.clickableLayout.setOnTouchListener((v, event) -> {
            if (listener != null) {
                listener.onTouchListener();
            }
            return false;
        });
    }
}
