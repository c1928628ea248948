// Stand-in for AndroidX recyclerview's RecyclerView, built on the platform LinearLayout.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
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

    View viewAt(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position).itemView : null;
    }

    void requestRebuild() {
        removeCallbacks(rebuild);
        post(rebuild);
        if (!isAttachedToWindow()) {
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
            ViewHolder holder = F.onCreateViewHolder(this, type);
            holder.r = this;
            holder.position = position;
            holder.viewType = type;
            HOLDERS.put(holder.itemView, holder);
            holders.add(holder);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp = params == null
                    ? new LayoutParams(getOrientation() == VERTICAL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                            getOrientation() == VERTICAL ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT)
                    : params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
            addView(holder.itemView, lp);
            F.onBindViewHolder(holder, position);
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

        public long getItemId(int position) {
            return -1;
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

        public final void notifyItemChanged(int position) {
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
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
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

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
