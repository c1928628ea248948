/*
 * Supplies a list view with one single-choice row per string in items, checking the row whose
 * position equals selectedIndex. context, items and selectedIndex must be set before the list asks
 * for rows.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/** The rows of a dropdown popup: one text each, the selected one checked. */
public final class DropdownAdapter extends BaseAdapter {
    public android.content.Context context;
    public String[] items;
    public Integer selectedIndex;

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so the cast holds only while every row comes from the
        // single-choice layout inflated here.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(this.items[position]);
        // A null selectedIndex leaves every row unchecked; the null check must come first because
        // the comparison unboxes it.
        view.setChecked(this.selectedIndex != null && this.selectedIndex == position);
        return view;
    }
}
