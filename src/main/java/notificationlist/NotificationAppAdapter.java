package notificationlist;

import java.util.ArrayList;

import provider.ProviderWrapper;

/**
 * The list of apps whose notifications the earbuds can read aloud: one CoverImageHolder per app,
 * shown by the screen that the provider wraps.
 */
public final class NotificationAppAdapter {
    public final ProviderWrapper provider;
    public final ArrayList items;

    public NotificationAppAdapter(ProviderWrapper provider, ArrayList items) {
        this.provider = provider;
        this.items = items;
    }
}
