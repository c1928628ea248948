// Stand-in for AndroidX viewpager2's FragmentStateAdapter (obfuscated name c_2 as the callers use it).
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Pages that are fragments: each page is a container into which the fragment for its position
 * is added through the activity's fragment manager.
 */
public abstract class c_2 extends RecyclerView.Adapter<c_2.FragmentViewHolder> {
    private final FragmentManager fragmentManager;
    private final HashMap<Integer, Fragment> pageFragments = new HashMap<>();
    /** Whether fragments of pages no longer shown are kept for a while (mIsInGracePeriod). */
    public boolean D;

    /** A page container. */
    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        FragmentViewHolder(FrameLayout container) {
            super(container);
        }
    }

    public c_2(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /** The fragment that shows the page at the position. */
    public abstract Fragment createFragment(int position);

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        FrameLayout container = (FrameLayout) holder.itemView;
        Fragment fragment = pageFragments.get(position);
        if (fragment != null && fragment.getView() != null) {
            View view = fragment.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return;
        }
        fragment = createFragment(position);
        pageFragments.put(position, fragment);
        a_2 transaction = new a_2(fragmentManager);
        transaction.g(container.getId(), fragment, "f" + position, 1);
        transaction.d();
    }

    /** gcFragments: drops the fragments of pages past the end of the adapter. */
    public final void o() {
        pageFragments.keySet().removeIf(position -> position >= getItemCount());
    }
}
