/*
 * Sets a search row's switch from its item's controller whenever update is called, reading the
 * checked state through getData2.
 */
package task;

import app.buds.panel.Logger2;
import app.fmm.task.OnUiUpdateListener;
import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;
import ui.searchable.holder.SwitchControlViewHolder;

/** Sets a search row's switch to the state its controller reports. */
public final class SwitchUpdateListener implements OnUiUpdateListener {
    public final SwitchControlViewHolder holder;
    public final SearchItem item;
    public final Logger2 logger;

    public SwitchUpdateListener(SwitchControlViewHolder holder, SearchItem item, Logger2 logger) {
        this.holder = holder;
        this.item = item;
        this.logger = logger;
    }

    @Override
    public void update() {
        // An item without an action leaves the switch as it is.
        if (this.item.action != null) {
            this.holder.switchButton.setChecked(this.item.action.getData2());
        }
    }
}
