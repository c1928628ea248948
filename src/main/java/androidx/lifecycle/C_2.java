package androidx.lifecycle;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;

import alrenia.tasks.DbChangeObserver;

/**
 * A screen refresh that a content observer posts to the UI thread; kind names the screen, target
 * is the observer, whose own target is that screen.
 */
public final class C_2 implements Runnable {
    public final int kind;
    public final Object target;

    public C_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 9:
                // The Bluetooth support settings changed: the home screen redraws its device state.
                ((HomeOneUI8xActivity) ((DbChangeObserver) this.target).target).updateUI2();
                return;
            case 14:
                ((ConnectionsActivity) ((DbChangeObserver) this.target).target).refreshState();
                return;
            case 11:
                // The earbuds are connected: the disconnected card has its home
                // screen rebuild the tips card.
                ((HomeOneUI8xActivity) ((com.samsung.accessory.hearablemgr.module.home.card.CardDisconnected) this.target).activity).updateTipCard2();
                return;
            case 22: {
                // The search helper's rebuild: reads the search entries and their tags
                // from the app's search data and fills the freshly created tables.
                app.buds.helper.BudsHelper helper = (app.buds.helper.BudsHelper) this.target;
                android.util.Pair data = app.html.SearchUtil.loadSearchData((android.content.Context) helper.primary);
                int items = helper.bulkInsertItems((java.util.List) data.second);
                int tags = helper.bulkInsertTagItems((java.util.HashMap) data.first);
                applog.AppLog.debug("Berry_SearchProviderOperationHelper", "DB Result = id : " + items + " tagId : " + tags);
                return;
            }
            default:
                return;
        }
    }
}
