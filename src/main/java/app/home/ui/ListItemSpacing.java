/*
 * Item decoration that writes the fixed spacing value into the bottom of the rect passed to a(),
 * for every list position except the last. Both values of kind run identical code, so kind does
 * not change the result.
 */
package app.home.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ListItemSpacing extends ItemDecoration {
    public final int kind;
    public final int spacing;

    public ListItemSpacing(int spacing, int kind) {
        this.kind = kind;
        this.spacing = spacing;
    }

    // adds bottom spacing to every item except the last one
    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView) {
        int position;
        switch (this.kind) {
            case 0: {
                // The position comes from the holder's owning RecyclerView; a view with no holder,
                // or a holder with no owner, gets -1.
                ViewHolder holder = RecyclerView.Y(view);
                int i = -1;
                if (holder != null) {
                    RecyclerView owner = holder.r;
                    if (owner != null) {
                        position = owner.U(holder);
                    } else {
                        position = -1;
                    }
                    i = position;
                }
                // Only positions below a() minus one get the offset. With a() of 4, positions 0 to
                // 2 get spacing and position 3 leaves the rect unchanged; a position of -1 also
                // gets spacing whenever a() is above 0.
                if (i < recyclerView.getAdapter().a() - 1) {
                    rect.bottom = this.spacing;
                    return;
                }
                return;
            }
            default: {
                ViewHolder holder = RecyclerView.Y(view);
                int i = -1;
                if (holder != null) {
                    RecyclerView owner = holder.r;
                    if (owner != null) {
                        position = owner.U(holder);
                    } else {
                        position = -1;
                    }
                    i = position;
                }
                if (i < recyclerView.getAdapter().a() - 1) {
                    rect.bottom = this.spacing;
                    return;
                }
                return;
            }
        }
    }
}
