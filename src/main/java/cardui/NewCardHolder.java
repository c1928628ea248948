package cardui;

import android.view.View;
import android.widget.TextView;

import app.home.cardui.BaseCardHolder;

/**
 * View holder of the "what's new" card. Its fields are assigned after construction.
 */
public final class NewCardHolder extends BaseCardHolder {
    public TextView cancelView;
    public TextView descriptionView;
    public TextView actionView;
    public View rootView;

    public NewCardHolder(View itemView) {
        super(itemView);
    }
}
