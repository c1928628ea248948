/*
 * Drives SearchResultActivity directly through its fields. search() types into searchView and
 * advances the main looper until results or the no-results layout appear. row() finds a result by
 * its title and climbs to its clickable layout. The single test then opens a result, keeps and
 * clears recent searches, sets the earbuds from a tag search, queries both system providers, and
 * handles a new search intent. All steps share one activity and one earbuds object, so their order
 * matters: the recent-search count of 1 relies on the first search being the only one made by
 * then.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import static host.AppStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.R;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;
import earbuds.EarbudsStandIn;
import host.EarbudsRig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search: results that open their screen at the item, recent searches, tags, and the system's searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Climbs from the title text through its parents, because the click is taken by the enclosing
     * clickable layout, not the text. Returns null if no title matches.
     */
    private static View row(Activity screen, String title) {
        View text = find(screen.findViewById(R.id.parent_recycler_view),
                v -> v.getId() == R.id.menu_title && title.contentEquals(((TextView) v).getText()));
        while (text != null && text.getId() != R.id.clickable_layout) {
            text = (View) text.getParent();
        }
        return text;
    }

    private static void search(SearchResultActivity screen, String query) {
        screen.searchView.x(query);
        EarbudsRig.await(() -> {
            // Each pass moves the looper clock 600 ms, so work the view posts with a delay gets to
            // run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return screen.appList.size() > 0 || screen.noResultsLayout.isShown();
        }, 5000);
    }

    @Test
    public void resultsOpenTheirScreensAndRecentSearchesAreKept() {
        EarbudsStandIn earbuds = EarbudsRig.setUpAndConnect(new EarbudsStandIn("Buds2 (EE01)", "AA:BB:CC:DD:EE:01"));
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        search(search, "equal");
        row(search, "Equalizer").performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), opened.getComponent().getClassName());
        // click_id names the item the opened screen is to show, here the equalizer layout.
        assertEquals("layout_item_equalizer", opened.getStringExtra("click_id"));
        // After backing out of the results, the recent list is expected to hold the one query made
        // so far.
        search.onBackPressed();
        EarbudsRig.await(() -> search.recentSearchesAdapter.getItemCount() == 1, 5000);
        assertTrue(search.recentSearchesLayout.isShown());

        // A suggested tag runs its tag search; a row's switch sets the earbuds.
        search.updateSearchAdapterValue(102, "Sound");
        search(search, "#Sound");
        // The switch sits beside the row's clickable layout, so the search for it starts from that
        // layout's parent.
        find((View) row(search, "Customize ambient sound").getParent(), v -> v.getId() == R.id.switch_btn).performClick();
        EarbudsRig.await(() -> earbuds.state().get("custom ambient") == 1, 5000);

        // Cleared, and turned off in the search settings: none are kept.
        search.clearHistoryButton.performClick();
        EarbudsRig.await(() -> search.recentSearchesAdapter.getItemCount() == 0, 5000);
        // Clicking the switch in the search settings turns saving off. The idle second below lets
        // any save run, so a count of zero means nothing was kept.
        Activity settings = Robolectric.buildActivity(SearchSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_recent_search_switch).performClick();
        search.saveSearchQuery("tips");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, search.recentSearchesAdapter.getItemCount());

        // The phone's search asks the app's provider; the row's data opens the app at the item.
        Uri quickSearch = Uri.parse("content://com.samsung.accessory.hearablemgr.QuickSearchProvider/search_suggest_query");
        String extra;
        // The query word goes in selectionArgs, not in the URI. suggest_intent_extra_data then
        // travels back in the intent_extra_data_key extra of an ACTION_VIEW intent, as the phone's
        // search would send it.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(quickSearch, null, null, new String[]{"touch"}, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("Touch controls", rows.getString(rows.getColumnIndex("suggest_text_1")));
            extra = rows.getString(rows.getColumnIndex("suggest_intent_extra_data"));
        }
        Intent view = new Intent(Intent.ACTION_VIEW).putExtra("intent_extra_data_key", extra);
        Activity fromSearch = Robolectric.buildActivity(SearchResultActivity.class, view).setup().get();
        assertEquals(TouchControlsActivity.class.getName(), shadowOf(fromSearch).getNextStartedActivity().getComponent().getClassName());
        Uri settingsSearch = Uri.parse("content://com.samsung.accessory.hearablemgr.SettingsIndexablesProvider/settings/indexables_raw");
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(settingsSearch, null, null, null, null)) {
            // For the settings index, the only check is that it returns more than one row.
            assertTrue(rows.getCount() > 1);
        }

        // A new search while the screen is open is the one it keeps when it comes back.
        ActivityController<SearchResultActivity> searching = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra("query", "equal")).setup();
        // Pause and resume play the screen leaving and coming back after the new intent, and by
        // then it must show the later query.
        searching.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra("query", "touch")).pause().resume();
        assertEquals("touch", searching.get().searchView.getQuery().toString());
    }
}
