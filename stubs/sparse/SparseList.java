// Stand-in for compose UI's LongSparseArray of pointer changes, keyed by pointer id.
package sparse;

import android.util.LongSparseArray;

public class SparseList extends LongSparseArray<Object> {
}
