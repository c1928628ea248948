/*
 * Holder for a list card; besides its container view it keeps the activity, the list adapter and
 * layout objects, two integer sizes and the item list, all left unset by the constructor.
 */
package app.home.cardui;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import pager.TipsPagerAdapter;
import app.home.pager.SnapDotListener;

public final class ListCardHolder extends BaseCardHolder {
    public static final int DEFAULT_SPAN = 0;
    public Activity activity;
    public View container;
    public SnapDotListener adapter;
    public int listItemTotalWidth;
    public TipsPagerAdapter layoutManager;
    public int swipeIndicatorGap;
    /**
     * A raw ArrayList, so the declaration does not fix the element type.
     */
    public ArrayList items;

    public ListCardHolder(View itemView) {
        super(itemView);
    }
}
