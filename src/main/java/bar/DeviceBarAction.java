package bar;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuControl;

import app.device.TouchpadLockCommand;
import app.settings.EarBudsInfo;
import app.syvelor.CoreService;

/**
 * The touch-controls switch of the home screen's control card (type 1): turning it sends the new
 * touch-controls setting, with the unchanged touch actions, to the earbuds and refreshes the card.
 */
public final class DeviceBarAction implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final CardMenuControl card;

    public DeviceBarAction(int type, CardMenuControl card) {
        this.type = type;
        this.card = card;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        CoreService coreService = Application.coreService;
        EarBudsInfo info = coreService.deviceInfo;
        info.touchControlsOn = checked;
        coreService.sendSppMessage(new TouchpadLockCommand(info.touchControlsOn, info.tapEnabled,
                info.doubleTapEnabled, info.tripleTapEnabled, info.touchAndHoldEnabled,
                info.forCallsDoubleTapEnabled, info.forCallsTouchAndHoldEnabled));
        this.card.updateTipsText();
        this.card.updateContentDescription();
    }
}
