/*
 * Handles clicks on the touch control card: type 0 flips the card holder's switchView, and any
 * other value opens TouchControlsActivity from the card's activity.
 */
package app.home.cardui;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.common.ui.RecycleAnimationSwitchCompat;
import com.samsung.accessory.hearablemgr.module.home.card.CardTouchControl;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

import logging.Logger2;

public final class TouchClickListener implements View.OnClickListener {
    public final int type;
    public final CardTouchControl control;

    public TouchClickListener(CardTouchControl cardTouchControl, int i) {
        this.type = i;
        this.control = cardTouchControl;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        CardTouchControl cardTouchControl = this.control;
        switch (i) {
            case 0:
                // The log line records the switch state before the flip.
                Logger2.debug("Berry_CardTouchControl", "onClick() : " + cardTouchControl.holder.switchView.isChecked());
                RecycleAnimationSwitchCompat recycleAnimationSwitchCompat = cardTouchControl.holder.switchView;
                // XOR with true inverts the state, so a switch that is off turns on, and the other
                // way round.
                recycleAnimationSwitchCompat.setChecked(recycleAnimationSwitchCompat.isChecked() ^ true);
                return;
            // Every type except 0 opens touch controls and calls N after the screen starts.
            default:
                cardTouchControl.activity.startActivity(new Intent(cardTouchControl.activity, (Class<?>) TouchControlsActivity.class));
                com.bumptech.glide.c_2.N("SET0006", "102", null, null);
                return;
        }
    }
}
