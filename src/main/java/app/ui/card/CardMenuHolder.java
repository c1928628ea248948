package app.ui.card;

import android.view.View;
import android.widget.ImageView;

import app.home.cardui.BaseCardHolder;
import res.IdRes;

/** The views of the home menu card: its three rows, the first row's icon and the update badge. */
public final class CardMenuHolder extends BaseCardHolder {
    public final View firstItem;
    public final View secondItem;
    public final View thirdItem;
    public final ImageView firstItemIcon;
    public final View autoUpdateBadge;

    public CardMenuHolder(View itemView) {
        super(itemView);
        this.firstItem = itemView.findViewById(IdRes.layout_item_card_menu_first);
        this.secondItem = itemView.findViewById(IdRes.layout_item_card_menu_second);
        this.thirdItem = itemView.findViewById(IdRes.layout_item_card_menu_third);
        this.firstItemIcon = itemView.findViewById(IdRes.image_icon_card_menu_first);
        this.autoUpdateBadge = itemView.findViewById(IdRes.badge_card_menu_auto_update);
    }
}
