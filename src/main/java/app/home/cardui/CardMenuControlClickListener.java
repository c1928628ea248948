/*
 * Handles clicks on the controls menu card, with the action chosen by type: 0 opens
 * SoundEffectActivity, 1 flips the bound holder's toggle switch, and any other value opens
 * TouchControlsActivity. The two screen launches start from the CardMenuControl's activity and
 * call N afterwards.
 */
package app.home.cardui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.home.card.CardMenuControl;
import com.samsung.accessory.hearablemgr.module.soundeffect.SoundEffectActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

import checks.Preconditions;

public final class CardMenuControlClickListener implements View.OnClickListener {
    public final int type;
    public final CardMenuControl control;

    public CardMenuControlClickListener(CardMenuControl cardMenuControl, int i) {
        this.type = i;
        this.control = cardMenuControl;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        CardMenuControl cardMenuControl = this.control;
        switch (i) {
            case 0:
                // The control is checked before its activity field is read.
                Preconditions.checkNotNullParameter(cardMenuControl, "this$0");
                Activity activity = cardMenuControl.activity;
                activity.startActivity(new Intent(activity, (Class<?>) SoundEffectActivity.class));
                com.bumptech.glide.c_2.N("event3001", "102", null, null);
                return;
            case 1:
                Preconditions.checkNotNullParameter(cardMenuControl, "this$0");
                // Type 1 needs a bound viewHolder; the holder is read twice and each read is
                // checked, so both reads must be non-null.
                MenuCardHolder menuCardHolder = cardMenuControl.viewHolder;
                Preconditions.checkNotNull(menuCardHolder);
                MenuCardHolder menuCardHolder2 = cardMenuControl.viewHolder;
                Preconditions.checkNotNull(menuCardHolder2);
                // XOR with true inverts the current checked state, so each click flips the switch
                // once; a switch that is on, for example, becomes off.
                menuCardHolder.toggleSwitch.setChecked(menuCardHolder2.toggleSwitch.isChecked() ^ true);
                return;
            // Every type other than 0 or 1 opens touch controls.
            default:
                Preconditions.checkNotNullParameter(cardMenuControl, "this$0");
                Activity activity2 = cardMenuControl.activity;
                activity2.startActivity(new Intent(activity2, (Class<?>) TouchControlsActivity.class));
                com.bumptech.glide.c_2.N("SET0006", "102", null, null);
                return;
        }
    }
}
