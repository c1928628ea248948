/*
 * Holds one selectable option. Its id, text and order are fixed, while visibility, icon and the
 * selected flag can change; every new item starts unselected.
 */
package app.galteto.receiver;

import android.graphics.drawable.Drawable;

public final class OptionItem {
    public boolean visible;
    public Drawable icon;
    public final int id;
    public final String text;
    public boolean selected;
    public final int order;

    public OptionItem(int id, String text, int order, boolean visible, Drawable icon) {
        this.id = id;
        this.text = text;
        this.selected = false;
        this.order = order;
        this.visible = visible;
        this.icon = icon;
    }
}
