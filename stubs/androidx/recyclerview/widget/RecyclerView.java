// Stand-in for AndroidX recyclerview's RecyclerView, built on the platform LinearLayout.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * A list that asks its {@link Adapter} for one item view per position, binds each, and lines
 * them up in the direction its layout manager gives. Every change the adapter reports makes the
 * list build its items again.
 */
public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** The adapter (mAdapter). */
    public Adapter F;
    /** The layout manager (mLayout). */
    public LayoutManager G;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private ItemAnimator itemAnimator = new DefaultItemAnimator();
    private final Runnable rebuild = this::rebuild;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestRebuild();
        }
    };

    // Hover scrolling of the vendor fork: while a pointer hovers at an edge of the list, the
    // list scrolls in steps that grow the longer the pointer stays. The short-named fields are
    // its state, driven by a message handler that the app provides.
    /** Step size in dp (HOVERSCROLL_SPEED). */
    public static final float X2 = 10.0f;
    /** The context the list was made with. */
    public final Context N0;
    /** Posts the hover scroll steps. */
    public Handler I2;
    /** The listener told when hover scrolling starts. */
    public OnScrollListener B0;
    /** The list's padding as a rectangle (mListPadding). */
    public final Rect y2 = new Rect();
    /** Edge glows: left, top, right, bottom. */
    public final EdgeEffect e0;
    public final EdgeEffect f0;
    public final EdgeEffect g0;
    public final EdgeEffect h0;
    /** Seconds and start time of the hover. */
    public long k2_2;
    public long l2_2;
    /** Least time between steps, and when the last one ran. */
    public long o2;
    public long m2;
    public long n2;
    /** Whether the pointer hovers at the top (d2) or bottom (x1) edge. */
    public boolean d2;
    public boolean x1;
    /** Whether the listener has been told that hover scrolling started. */
    public boolean r2;
    /** Whether the edge glow has been shown for this hover. */
    public boolean q2;
    /** The scroll state as last reported, and the current scroll state. */
    public int s2;
    public int j0;
    /** Step size in pixels, and the hover direction: 1 forward, 2 backward. */
    public int i2;
    public int p2;
    /** The direction and anchor of the last step. */
    public int B2;
    public boolean A2;
    public Object I1;
    public int K1;
    public int J1;
    /** Anchors at the top and bottom. */
    public int C2;
    public int D2;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        N0 = context;
        e0 = new EdgeEffect(context);
        f0 = new EdgeEffect(context);
        g0 = new EdgeEffect(context);
        h0 = new EdgeEffect(context);
        y2.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /** Whether the list can scroll further forward in its direction. */
    public final boolean q() {
        return getOrientation() == VERTICAL ? canScrollVertically(1) : canScrollHorizontally(1);
    }

    /** Whether the list can scroll further back in its direction. */
    public final boolean r() {
        return getOrientation() == VERTICAL ? canScrollVertically(-1) : canScrollHorizontally(-1);
    }

    /** startNestedScroll for the axes. */
    public final boolean I0(int axes, int type) {
        return startNestedScroll(axes);
    }

    /** dispatchNestedPreScroll: true when the parent used up some of the step. */
    public final boolean C(int dx, int dy, int type, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /** scrollByInternal: scrolls the list by the step. */
    public final boolean x0(int dx, int dy, MotionEvent event, int type) {
        scrollBy(dx, dy);
        return dx != 0 || dy != 0;
    }

    /** The nested parent took the step, so the list itself stays where it is. */
    public final void n(int delta) {
    }

    /** stopNestedScroll. */
    public final void p(int type) {
        stopNestedScroll();
    }

    /** Ends the nested scroll of the list (as {@link #p}). */
    public static void e(RecyclerView view, int type) {
        view.p(type);
    }

    public void setScrollState(int state) {
        if (j0 != state) {
            j0 = state;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    /** Makes the left, right, top and bottom edge glows ready to draw. */
    public final void F() {
        e0.setSize(getHeight(), getWidth());
    }

    public final void G() {
        g0.setSize(getHeight(), getWidth());
    }

    public final void H() {
        f0.setSize(getWidth(), getHeight());
    }

    public final void E() {
        h0.setSize(getWidth(), getHeight());
    }

    /** The holder of an item view of a list, or null for any other view. */
    public static ViewHolder Y(View view) {
        return view == null ? null : HOLDERS.get(view);
    }

    /** The holder of every item view that a list has made. */
    private static final WeakHashMap<View, ViewHolder> HOLDERS = new WeakHashMap<>();

    public void setAdapter(Adapter adapter) {
        if (F != null) {
            F.unregisterAdapterDataObserver(observer);
        }
        F = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return F;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        G = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
            setOrientation(layoutManager.getOrientation());
        }
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return G;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        rebuild();
    }

    /** addItemDecoration under its short name. */
    public final void k(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** addOnScrollListener under its short name. */
    public final void l(OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    /** The adapter position of an item view of this list, or -1. */
    public int getChildAdapterPosition(View child) {
        ViewHolder holder = Y(child);
        return holder == null ? -1 : holder.position;
    }

    /** The adapter position of a holder of this list, or -1. */
    public final int U(ViewHolder holder) {
        return holder.r == this ? holder.position : -1;
    }

    /** Builds the items again: at once while the list is not shown, else on the next frame. */
    void requestRebuild() {
        removeCallbacks(rebuild);
        if (isAttachedToWindow()) {
            post(rebuild);
        } else {
            rebuild();
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeCallbacks(rebuild);
        removeAllViews();
        holders.clear();
        if (F == null || G == null) {
            return;
        }
        int count = F.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = F.getItemViewType(position);
            ViewHolder holder = F.onCreateViewHolder((ViewGroup) this, type);
            holder.r = this;
            holder.position = position;
            holder.viewType = type;
            HOLDERS.put(holder.itemView, holder);
            holders.add(holder);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp = params == null
                    ? new LayoutParams(getOrientation() == VERTICAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                            getOrientation() == VERTICAL ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT)
                    : params instanceof LayoutParams ? new LayoutParams((LayoutParams) params)
                    : params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
            // Bound before it is added, as the library does.
            F.onBindViewHolder(holder, position);
            addView(holder.itemView, lp);
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                decoration.getItemOffsets(offsets, holder.itemView, this, new State());
            }
            lp.leftMargin += offsets.left;
            lp.topMargin += offsets.top;
            lp.rightMargin += offsets.right;
            lp.bottomMargin += offsets.bottom;
        }
    }

    /** Makes the item views of a list and binds them to their positions. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public int getItemCount() {
            return a();
        }

        /** getItemCount under its short name. */
        public int a() {
            return 0;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder((RecyclerView) parent, viewType);
        }

        /** onCreateViewHolder with the list as parent. */
        public VH onCreateViewHolder(RecyclerView parent, int viewType) {
            return g(parent, viewType);
        }

        /** onCreateViewHolder under its short name. */
        public VH g(RecyclerView parent, int viewType) {
            throw new IllegalStateException(getClass().getName() + " makes no view holders");
        }

        public void onBindViewHolder(VH holder, int position) {
            f(holder, position);
        }

        /** onBindViewHolder under its short name. */
        public void f(VH holder, int position) {
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        /** notifyDataSetChanged under its short name. */
        public final void d() {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        /** The adapter's observers (mObservable), told of changes by item range. */
        public final AdapterDataObservable observable = new AdapterDataObservable();

        /** Tells the observers of this adapter (notifyItemRangeChanged of mObservable). */
        public final class AdapterDataObservable {
            public void notifyRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        }
    }

    /** Told when the data of an adapter changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    /** The view of one item and what the list knows about it. */
    public abstract static class ViewHolder {
        public final View itemView;
        /** The list that shows this holder (mOwnerRecyclerView). */
        public RecyclerView r;
        int position = -1;
        public int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of this holder, or -1 while no list shows it. */
        public final int c() {
            return r == null ? -1 : position;
        }

        /** The position of this holder (deprecated getPosition; ). */
        public final int getPosition() {
            return position;
        }

        /** getAdapterPosition under another short name: the same as c(). */
        public final int position() {
            return c();
        }
    }

    /** Lines up the items of a list. */
    public abstract static class LayoutManager extends a_2 {
    }

    /** Adds space around item views. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            a(outRect, view, parent);
        }

        /** getItemOffsets under its short name. */
        public void a(Rect outRect, View view, RecyclerView parent) {
        }
    }

    /** What a list knows about its current layout pass. */
    public static class State {
    }

    /** Animates item changes of a list; the lists here change their items without animation. */
    public abstract static class ItemAnimator {
        private long addDuration = 120;
        private long removeDuration = 120;

        public void setAddDuration(long duration) {
            addDuration = duration;
        }

        public void setRemoveDuration(long duration) {
            removeDuration = duration;
        }
    }

    /** Told when a list starts or stops scrolling. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
