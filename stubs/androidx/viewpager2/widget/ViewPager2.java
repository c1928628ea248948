// Stand-in for AndroidX viewpager2's ViewPager2, built on the platform FrameLayout.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows one page of its adapter at a time. Changing the current item shows that page and tells
 * the registered {@link OnPageChangeCallback}s.
 */
public class ViewPager2 extends FrameLayout {
    /** Told when pages scroll and when a page becomes the current one. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Changes how a page looks by how far it is from the centre (0 the current page). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /** The registered callbacks, kept in the list {@link #b}. */
    public static final class Callbacks {
        public final ArrayList<OnPageChangeCallback> b = new ArrayList<>(3);
    }

    /** The callbacks registered by the app (mExternalPageChangeCallbacks). */
    public final Callbacks v = new Callbacks();
    /** Whether the user may change pages (mUserInputEnabled). */
    public boolean K = true;
    /** The list the current page is shown in. */
    private final RecyclerView pages;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showPage();
        }
    };
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder shown;
    private PageTransformer transformer;
    private int currentItem;
    private int orientation;
    private int offscreenPageLimit = -1;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        currentItem = 0;
        showPage();
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        d(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        d(item, smoothScroll);
    }

    /** setCurrentItem under its short name. */
    public final void c(int item, boolean smoothScroll) {
        d(item, smoothScroll);
    }

    /** Moves to the item, kept within the adapter's pages, and tells the callbacks. */
    public final void d(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (target == currentItem && shown != null) {
            return;
        }
        currentItem = target;
        showPage();
        for (OnPageChangeCallback callback : new ArrayList<>(v.b)) {
            callback.onPageSelected(target);
            callback.onPageScrolled(target, 0f, 0);
            callback.onPageScrollStateChanged(0);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        v.b.add(callback);
    }

    public void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
        if (shown != null && transformer != null) {
            transformer.transformPage(shown.itemView, 0f);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOffscreenPageLimit(int limit) {
        this.offscreenPageLimit = limit;
    }

    /** Shows the page of the current item again, as the adapter has it now. */
    @SuppressWarnings("unchecked")
    public void showPage() {
        pages.removeAllViews();
        shown = null;
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        currentItem = Math.min(currentItem, adapter.getItemCount() - 1);
        int type = adapter.getItemViewType(currentItem);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) pages, type);
        pages.addView(holder.itemView, new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.onBindViewHolder(holder, currentItem);
        shown = holder;
        if (transformer != null) {
            transformer.transformPage(holder.itemView, 0f);
        }
    }
}
