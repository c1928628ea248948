package provider;

import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

/**
 * Holds a component's owner and its controller. For the list of notification apps the owner is
 * the screen showing it, which hears of every row whose read-out state changed.
 */
public class ProviderWrapper {
    public Object owner;
    public Object controller;

    public ProviderWrapper(Object owner) {
        this.owner = owner;
    }

    /** The app at position was turned on or off in the list. */
    public void onItemChanged(int position) {
        ((NewNotificationActivity) this.owner).onItemChanged(position);
    }
}
