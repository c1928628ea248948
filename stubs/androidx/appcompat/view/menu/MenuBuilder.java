// Stand-in for AndroidX appcompat's MenuBuilder: a menu whose item actions go to its callback.
package androidx.appcompat.view.menu;

/** A menu; choosing an item asks its callback to act on it. */
public class MenuBuilder {
    /** Acts on the chosen item of a menu. */
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItemImpl item);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Acts on the item; true when the callback handled it. */
    public boolean performItemAction(MenuItemImpl item, Object presenter, int flags) {
        return item != null && callback != null && callback.onMenuItemSelected(this, item);
    }
}
