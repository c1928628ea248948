/*
 * Builds, on each call, a new mutable list of five localized tag strings from the app's resources,
 * in a fixed order: sound, call, earbuds touch, connectivity and wearing comfort.
 */
package com.samsung.accessory.hearablemgr.core.searchable.data;

import android.content.Context;

import app.R;

import java.util.ArrayList;
import java.util.List;

/** The tags offered as search suggestions before anything is typed. */
public final class SuggestionList {
    private SuggestionList() {
    }

    public static List<String> get(Context context) {
        List<String> tags = new ArrayList<>();
        tags.add(context.getString(R.string.search_tag_sound));
        tags.add(context.getString(R.string.search_tag_call));
        tags.add(context.getString(R.string.search_tag_earbudstouch));
        tags.add(context.getString(R.string.search_tag_connectivity));
        tags.add(context.getString(R.string.search_tag_wearingcomfort));
        return tags;
    }
}
