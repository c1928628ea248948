package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.IdRes;

/**
 * A row of the per-app sound list: the app's icon and name over a divider; the whole row takes
 * the click.
 */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final ImageView appIcon;
    public final TextView appName;
    public final View divider;

    public AppViewHolder(View view) {
        super(view);
        this.itemLayout = view.findViewById(IdRes.app_item_layout);
        this.appIcon = (ImageView) view.findViewById(IdRes.app_icon);
        this.appName = (TextView) view.findViewById(IdRes.app_name);
        this.divider = view.findViewById(IdRes.divider);
    }
}
