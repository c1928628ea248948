/*
 * Handles clicks on the features menu card: type 0 opens AdvancedFeatureActivity and any other
 * value opens ConnectionsActivity. Each case logs under the CardMenuFeatures tag, calls N, then
 * starts the screen from that card's activity.
 */
package app.home.cardui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.advancedfeature.AdvancedFeatureActivity;
import com.samsung.accessory.hearablemgr.module.home.card.CardMenuFeatures;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;

import logging.Logger2;
import ui.ViewClickListener;

public final class FeaturesMenuClickListener extends ViewClickListener {
    public final int type;
    public final CardMenuFeatures features;

    public FeaturesMenuClickListener(CardMenuFeatures cardMenuFeatures, int i) {
        this.type = i;
        this.features = cardMenuFeatures;
    }

    @Override
    public final void onViewClick(View view) {
        int i = this.type;
        CardMenuFeatures cardMenuFeatures = this.features;
        switch (i) {
            case 0:
                Logger2.debug(cardMenuFeatures.tag, "mOnClickItemAdvancedFeatures");
                com.bumptech.glide.c_2.N("event8137", "800", null, null);
                Activity activity = cardMenuFeatures.activity;
                activity.startActivity(new Intent(activity, (Class<?>) AdvancedFeatureActivity.class));
                return;
            // Only 0 is tested, so every other type opens Connections.
            default:
                Logger2.debug(cardMenuFeatures.tag, "mOnClickItemConnections");
                com.bumptech.glide.c_2.N("event8136", "800", null, null);
                Activity activity2 = cardMenuFeatures.activity;
                activity2.startActivity(new Intent(activity2, (Class<?>) ConnectionsActivity.class));
                return;
        }
    }
}
