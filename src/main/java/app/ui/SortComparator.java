/*
 * Orders two objects by the rule that type picks at construction: 0–17 each have their own branch,
 * and any other value compares CoverImageHolder labels. Each branch casts both arguments to the
 * type it expects, so a comparator built for one type must only see objects of that kind, or
 * compare throws ClassCastException. Several branches, such as 1, 3, 4, 9 and 16, return a plain
 * difference, which gives ascending order.
 */
package app.ui;

import La.l_2;

import Oa.T_2;

import Ua.n_2;
import Ua.o_2;

import android.view.View;

import app.dashboard.DeviceRecord;
import app.notification.CoverImageHolder;
import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;

import berry.dashboard.DashboardHelper;

import d1.J_2;
import d1.S_2;

import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.WeakHashMap;

import qa.k_2;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        switch (this.type) {
            case 0:
                AppEntry appEntry = (AppEntry) obj;
                HashMap hashMap = BrimeRenRegistry.routineCache;
                // Orders by the name resolved from the package, so routineId plays no part.
                return w9.a_2.j(BrimeRenManager.getAppName(appEntry.packageName), BrimeRenManager.getAppName(((AppEntry) obj2).packageName));
            case 1:
                H0.f_2 entry = (H0.f_2) obj;
                H0.f_2 entry2 = (H0.f_2) obj2;
                return entry.u - entry2.u;
            case 2:
                k_2 pair = (k_2) obj;
                int i2 = J1.c_2.b;
                // Packs two fields into one key: the u field's value shifted left by the size of
                // the collection that J1.c_2.c returns, OR'd with the t field's value. With a size
                // of 3, u at 2 and t at 5, the key is (2 << 3) | 5 = 21.
                Integer key = Integer.valueOf((((J1.d_2) pair.u).a << J1.c_2.c(i2).size()) | ((J1.c_2) pair.t).a);
                k_2 pair2 = (k_2) obj2;
                return w9.a_2.j(key, Integer.valueOf((((J1.d_2) pair2.u).a << J1.c_2.c(i2).size()) | ((J1.c_2) pair2.t).a));
            case 3:
                J2.d_2 item = (J2.d_2) obj;
                J2.d_2 item2 = (J2.d_2) obj2;
                return item.b - item2.b;
            case 4:
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 5:
                WeakHashMap weakHashMap = S_2.a;
                float depth = J_2.g((View) obj);
                float depth2 = J_2.g((View) obj2);
                // Descending: the view with the larger value sorts first, and equal values give 0.
                if (depth > depth2) {
                    return -1;
                }
                return depth < depth2 ? 1 : 0;
            case 6:
                return w9.a_2.j(((Method) obj).getName(), ((Method) obj2).getName());
            case 7:
                return w9.a_2.j(((T_2) ((l_2) obj)).b(), ((T_2) ((l_2) obj2)).b());
            case 8:
                Integer b = o_2.b((n_2) obj, (n_2) obj2);
                // A null result counts as equal.
                if (b != null) {
                    i = b.intValue();
                }
                return Integer.valueOf(i).intValue();
            case 9:
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 10:
                // isOldSort is read on each call and picks ascending timestamp or ascending
                // sortOrder.
                return DashboardHelper.isOldSort ? Long.compare(((DeviceRecord) obj).timestamp, ((DeviceRecord) obj2).timestamp) : Integer.compare(((DeviceRecord) obj).sortOrder, ((DeviceRecord) obj2).sortOrder);
            case 11:
                return Long.compare(((DeviceRecord) obj).timestamp, ((DeviceRecord) obj2).timestamp);
            case 12:
                return Long.compare(((DeviceRecord) obj).timestamp, ((DeviceRecord) obj2).timestamp);
            case 13:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 14:
                return DashboardHelper.isOldSort ? Long.compare(((DeviceRecord) obj).timestamp, ((DeviceRecord) obj2).timestamp) : Integer.compare(((DeviceRecord) obj).sortOrder, ((DeviceRecord) obj2).sortOrder);
            case 15:
                l2.n_2 task = (l2.n_2) obj;
                l2.n_2 task2 = (l2.n_2) obj2;
                boolean viewIsNull = task.d == null;
                // Entries with a null d sort after those with one. Then entries with a true sort
                // first, then larger b sorts first (b of 5 against 3 gives 3 − 5 = −2), then
                // smaller c sorts first.
                if (viewIsNull != (task2.d == null)) {
                    return viewIsNull ? 1 : -1;
                }
                boolean isUrgent = task.a;
                if (isUrgent != task2.a) {
                    return isUrgent ? -1 : 1;
                }
                int i3 = task2.b - task.b;
                if (i3 != 0) {
                    return i3;
                }
                int i4 = task.c - task2.c;
                return i4 != 0 ? i4 : 0;
            case 16:
                byte[] bytes = (byte[]) obj;
                byte[] bytes2 = (byte[]) obj2;
                // Shorter arrays sort first; contents are not compared, so arrays of equal length
                // tie.
                return bytes.length - bytes2.length;
            case 17:
                return w9.a_2.j(((q0.b_2) obj).b, ((q0.b_2) obj2).b);
            default:
                CoverImageHolder coverImageHolder = (CoverImageHolder) obj;
                CoverImageHolder coverImageHolder2 = (CoverImageHolder) obj2;
                Collator collator = Collator.getInstance();
                // Strength 0 is PRIMARY, so case and accent differences are ignored and "Apple"
                // equals "apple"; the collator is fetched for the default locale on every call.
                collator.setStrength(0);
                return collator.compare(coverImageHolder.label, coverImageHolder2.label);
        }
    }
}
