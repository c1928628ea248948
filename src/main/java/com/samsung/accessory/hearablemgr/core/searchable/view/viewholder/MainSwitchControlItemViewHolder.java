package com.samsung.accessory.hearablemgr.core.searchable.view.viewholder;

import android.view.View;

import app.R;
import app.buds.panel.SearchItemListener;

import com.samsung.accessory.hearablemgr.core.searchable.command.Controller;
import com.samsung.accessory.hearablemgr.core.searchable.view.CustomSwitch;
import com.samsung.accessory.hearablemgr.core.searchable.view.search.SettingsItem;

/**
 * A result row with a switch: the switch shows the setting's state as its controller reads it, and
 * a tap hands the new state to the controller, which reports back to refresh the switch.
 */
public class MainSwitchControlItemViewHolder extends MainItemViewHolder {
    public final CustomSwitch switchButton;

    public MainSwitchControlItemViewHolder(View view) {
        super(view);
        this.switchButton = view.findViewById(R.id.switch_btn);
    }

    @Override
    public void updateStatus(SettingsItem item, String query, SearchItemListener listener) {
        super.updateStatus(item, query, listener);
        Controller controller = item.getActionController();
        if (controller == null) {
            this.switchButton.setVisibility(View.GONE);
            return;
        }
        this.switchButton.setVisibility(View.VISIBLE);
        controller.setOnUIUpdate((what, index, isChecked) -> this.switchButton.setChecked((Boolean) controller.getData(null)));
        this.switchButton.setChecked((Boolean) controller.getData(null));
        this.switchButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.saveSearchQuery(query);
            }
            controller.doAction(this.switchButton.isChecked(), this.r == null ? -1 : this.r.U(this));
        });
    }
}
