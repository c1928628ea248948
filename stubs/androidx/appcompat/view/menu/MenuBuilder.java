// Stand-in for AndroidX appcompat's MenuBuilder: a menu whose item actions go to its callback.
package androidx.appcompat.view.menu;

/** A menu; choosing an item asks its callback to act on it. No callback is set here. */
public class MenuBuilder {
    /** Acts on the item; true when the callback handled it, and with no callback it is not handled. */
    public boolean performItemAction(MenuItemImpl item, Object presenter, int flags) {
        return false;
    }
}
