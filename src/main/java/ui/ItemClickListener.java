package ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.fmm.task.PopupHolder;
import dialog.DialogCallback;

/** A tap on a dropdown row: the popup's callback gets the row, then the popup closes. */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final PopupHolder popupHolder;

    public ItemClickListener(PopupHolder popupHolder) {
        this.popupHolder = popupHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.popupHolder.callback != null) {
            ((DialogCallback) this.popupHolder.callback).onSelected(position);
        }
        ((PopupWindow) this.popupHolder.popupWindow).dismiss();
    }
}
