/*
 * Routes ContentObserver callbacks to an owner object and picks the action by the kind fixed at
 * construction. Kinds 0, 2, 3, 4 and 5 act in onChange(boolean), either calling straight into the
 * owner or posting a C_2 to an activity's UI thread. Kind 1 acts only in the two-argument
 * onChange, by offering Unit to a ChangeChannel. Combinations that are not handled fall back to
 * the base class.
 */
package alrenia.tasks;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.C_2;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;

import app.widget3.WidgetManager;
import app.widget5.WidgetHelper;
import channel.ChangeChannel;
import kotlin.Unit;
import cursors.ConnectionsCursorHolder;
import logging.Logger2;
import text.TextBuilder;

public final class DbChangeObserver extends ContentObserver {
    // Selects which kind of owner this observer reports to; target is cast accordingly.
    public final int kind;
    public final Object target;

    public DbChangeObserver(Object target, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 4 variant; the no-argument Handler binds to the calling thread's Looper, so
     * construction needs a thread that has one.
     */
    public DbChangeObserver(ConnectionsCursorHolder connectionsCursorHolder) {
        super(new Handler());
        this.kind = 4;
        this.target = connectionsCursorHolder;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Kind 4 also receives changes it reported itself; other kinds keep the base class answer.
        switch (this.kind) {
            case 4:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean z) {
        switch (this.kind) {
            case 0:
                TextBuilder.logValue("onChange() : ", "Berry_UhmDatabase", z);
                ((BluetoothDeviceChecker) this.target).updateDeviceList(false);
                return;
            case 2:
                super.onChange(z);
                Logger2.info("Berry_WidgetManager", "need_dark_font value is changed");
                WidgetHelper.INSTANCE.postWidgetUpdate((Context) ((WidgetManager) this.target).context);
                return;
            case 3:
                C_2 listener = new C_2(9, this);
                ((HomeOneUI8xActivity) this.target).runOnUiThread(listener);
                return;
            case 4:
                ConnectionsCursorHolder holder = (ConnectionsCursorHolder) this.target;
                // Requery runs only when autoRequery is set and the cursor is non-null and still
                // open; otherwise dataValid keeps its old value. The result of requery() becomes
                // dataValid, so a failed requery marks the data invalid.
                if (holder.autoRequery) {
                    Cursor cursor = holder.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        holder.dataValid = holder.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Log.i("Berry_ConnectionsActivity", "onChange() BluetoothSupportProvider");
                C_2 connectionsChanged = new C_2(14, this);
                ((ConnectionsActivity) this.target).runOnUiThread(connectionsChanged);
                return;
            default:
                super.onChange(z);
                return;
        }
    }

    @Override
    public void onChange(boolean z, Uri uri) {
        switch (this.kind) {
            case 1:
                Unit unit = Unit.INSTANCE;
                ((ChangeChannel) this.target).offer(unit);
                return;
            default:
                // The base class forwards this call to onChange(boolean), which is where every
                // kind except 1 is handled.
                super.onChange(z, uri);
                return;
        }
    }
}
