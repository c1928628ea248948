package com.samsung.accessory.hearablemgr.core.searchable.view;

import app.anim.ResultCallback;

import app.sort.ItemComparator;

import app.search.SearchResultView;
import app.search.SearchResultPresenter;
import app.search.SearchResultAdapter;
import app.search.SearchResultItem;
import app.search.VoiceClickListener;
import app.search.CoordinatorTouchListener;
import app.search.CloseTouchListener;
import app.search.SearchClickListener;
import app.search.AppBarOffsetListener;
import app.search.ViewModelObserver;

import app.suggestion.SuggestionAdapter;

import app.accessibility.BerryUtil;

import app.cache.AppLogger;

import app.res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.MenuRes;
import res.StringRes;
import app.intent.DeviceUtils;

import activity.PermissionCheckActivity;

import res.IdRes;

import com.samsung.accessory.hearablemgr.core.searchable.model.SearchItem;

import app.recent.RecentSearchesAdapter;

import app.viewmodel.SearchViewModel;

import app.history.SearchHistoryManager;

import app.callback.HistoryCallback;

import applog.AppLog;
import app.locale.LocaleInfo;

import app.support.MultiTypeHolder;

import app.buds.panel.Logger2;
import app.buds.panel.PacketWriter;

import com.samsung.accessory.hearablemgr.core.searchable.db.SearchProviderOperationHelper;

import app.html.SearchUtil;


import app.filter.DispatchHolder;

import app.sep.SepPlatform;

import compat.VersionCodeCompat;

import androidx.fragment.app.D_2;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.adapter.RefreshableAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends PermissionCheckActivity implements SearchResultView {
    public PacketWriter activityReference;
    public final List appList = Collections.synchronizedList(new ArrayList<>());
    public SearchResultAdapter appsAdapter;
    public AppBarLayout appBarLayout;
    public TextView clearHistoryButton;
    public String currentQuery;
    public CoordinatorLayout coordinatorLayout;
    public boolean initialViewVisible = true;
    public boolean isInitialView = true;
    public final boolean isSemPlatformSupported = (DeviceUtils.isSemDevice() ? SepPlatform.getSepVersion() : 0) >= 160000;
    public boolean leftByHomeKey = true;
    public TextView matchedQueryText;
    public CardView recentSearchesLayout;
    public RecentSearchesAdapter recentSearchesAdapter;
    public RecyclerView recentSearchesRecyclerView;
    public RecyclerView parentRecyclerView;
    public RelativeLayout noResultsLayout;
    public RelativeLayout progressLayout;
    public SearchResultPresenter presenter;
    public SearchHistoryManager searchHistoryManager;
    public SearchView searchView;
    public CardView suggestionSearchesLayout;
    public SuggestionAdapter suggestionSearchesAdapter;
    public RecyclerView suggestionSearchesRecyclerView;
    public SearchViewModel searchViewModel;
    public Toolbar toolbar;
    public static SearchResultActivity instance;
    public final androidx.activity.result.c_2 intentLauncher = B(
            new D_2(2),
            new MultiTypeHolder(4, this)
    );

    public final androidx.activity.result.c_2 settingsLauncher = B(
            new D_2(2),
            new ResultCallback(4, this)
    );

    public final void handleIntent(final Intent intent) {
        AppLogger.i("SearchResultActivity", "handleIntent : " + intent);
        if (intent != null) {
            if ("android.intent.action.SEARCH".equals(intent.getAction())) {
                String query = intent.getStringExtra("query");
                this.searchView.x(query);
                AppLogger.i("SearchResultActivity", "query: " + query);
            } else if ("com.samsung.android.intent.action.SEARCH".equals(intent.getAction())) {
                AppLogger.d("SearchResultActivity", "QUICK_SEARCH_IN_APP_INTENT");
                String query2 = intent.getStringExtra("query");
                AppLogger.d("SearchResultActivity", "query : " + query2);
                this.searchView.x(query2);
            } else if ("android.intent.action.VIEW".equals(intent.getAction())) {
                AppLogger.d("SearchResultActivity", "QUICK_SEARCH_VIEW_CLICK_ACTION_INTENT");
                AppLogger.d("SearchResultActivity", "startQuickSearch");
                AppLogger.d("SearchResultActivity", "intent : " + intent);
                String extra = intent.getStringExtra("intent_extra_data_key");
                try {
                    JSONObject jSONObject = new JSONObject(extra);
                    AppLogger.d("SearchResultActivity", "jsonObject : " + jSONObject);
                    SearchItem parseSearchItem = SearchUtil.parseSearchItem(jSONObject);
                    BerryUtil.launchSearchItem(getApplicationContext(), parseSearchItem, true);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void hideKeyboard() {
        AppLogger.d("SearchResultActivity", "hideKeyboard inside");
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        try {
            Objects.requireNonNull(imm);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            AppLogger.e("SearchResultActivity", "hideKeyboard imm is Null");
        }
    }

    /** Shows or hides the progress circle while a search runs. */
    public final void showProgress(boolean show) {
        this.progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void setHistoryViewVisible(boolean flag) {
        AppLogger.i("SearchResultActivity", "isHistoryViewVisible: flag: " + flag);
        this.recentSearchesLayout.setVisibility(flag ? View.VISIBLE : View.GONE );
    }

    public final void setInitialViewVisible(boolean flag) {
        AppLogger.i("SearchResultActivity", "isInitialViewVisible: flag: " + flag);
        // The recent searches show only while there are some.
        setHistoryViewVisible(flag && recentSearchesAdapter != null && recentSearchesAdapter.getItemCount() > 0);
        this.initialViewVisible = flag;
        if (flag) {
            this.matchedQueryText.setVisibility(View.GONE);
            this.suggestionSearchesLayout.setVisibility(View.VISIBLE);
            this.parentRecyclerView.setVisibility(View.GONE);
            this.noResultsLayout.setVisibility(View.GONE);
        } else {
            this.suggestionSearchesLayout.setVisibility(View.GONE);
            this.parentRecyclerView.setVisibility(View.VISIBLE);
        }
        this.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        if (!isInitialView) {
            setInitialViewVisible(true);
            isInitialView = true;
            this.searchView.x(null);
        } else
            super.onBackPressed();
    }

    public final void onHistoryItemClick(String query) {
        AppLogger.i("SearchResultActivity", "onClick of history item: " + query);
        AppLogger.d("SearchResultActivity", "searchView : " + this.searchView);
        if (this.searchView == null) {
            AppLogger.e("SearchResultActivity", "onClick: SearchView is null");
            return;
        }
        this.searchView.x(query);
        com.bumptech.glide.c_2.N("SRCH0102", "SRCH01", null, null);
    }

    public final void saveSearchQuery(String query) {
        AppLogger.v("SearchResultActivity", "saveSearchQuery query: " + query);
        if (!TextUtils.isEmpty(query) && this.searchHistoryManager != null) {
            SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
            Bundle data = new Bundle();
            data.putString("remove_query", query);
            searchHistoryManager.loaderManager.startLoader(2, data, searchHistoryManager);

        } else {
            AppLogger.w("SearchResultActivity", "saveSearchQuery query not got saved due to some issue");
        }
    }

    public final void refreshAppsAdapter() {
        SearchResultAdapter searchResultAdapter = appsAdapter;
        if (searchResultAdapter == null) {
            appsAdapter = new SearchResultAdapter(0, appList);
            parentRecyclerView.setAdapter(appsAdapter);
            parentRecyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        } else {
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    public final synchronized void setAppsView(SearchResultItem item, int type) {
        AppLogger.d("SearchResultActivity", "setView: inside setAppsView");
        if (TextUtils.isEmpty(currentQuery)) {
            setInitialViewVisible(true);
            return;
        }
        Iterator iterator = appList.iterator();
        while (iterator.hasNext()) {
            SearchResultItem searchResultItem = (SearchResultItem) iterator.next();
            if (searchResultItem.type == type) {
                iterator.remove();
            }
        }
        appList.add(item);
        Collections.sort(appList, new ItemComparator(1));

        refreshAppsAdapter();
    }

    public final void updateSearchAdapterValue(int adapterValue,String query) {
        AppLogger.d("SearchResultActivity", "updateSearchAdapterValue :" + adapterValue + "_query : " + query);
        if (adapterValue != 101) {
            if (adapterValue != 102) {
                return;
            }
            String normalizedQuery = AppLog.withPrefix("#", query);
            SearchView searchView2 = this.searchView;
            if (searchView2 == null) {
                AppLogger.d("SearchResultActivity", "search view is null");
            } else {
                searchView2.x(normalizedQuery);

                SearchViewModel searchViewModel = this.searchViewModel;
                ArrayList list = new ArrayList(SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems());
                Log.i("Berry_[SEARCH]_SearchSuggestionsViewModel", "refreshSelectedSuggestionItem: suggestionData: size: " + list.size());
                searchViewModel.suggestionList.j(list);

                SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
                Bundle data = new Bundle();
                data.putString("remove_query", normalizedQuery);
                searchHistoryManager.loaderManager.startLoader(2, data, searchHistoryManager);

                com.bumptech.glide.c_2.N("SRCH0105", "SRCH01", null, query);
            }
            AppLogger.i("SearchResultActivity", "onClickSuggestionActivity inside: " + normalizedQuery);
            return;
        }
        onHistoryItemClick(query);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(LayoutRes.searchable_activity_result);
        PacketWriter activityReference = new PacketWriter('\u0000', 2);
        WeakReference weakReference = new WeakReference(this);
        activityReference.activityRef = weakReference;
        this.activityReference = activityReference;
        new SearchResultPresenter(this, this);
        SearchViewModel viewModel = new SearchViewModel();
        this.searchViewModel = viewModel;
        this.isInitialView = true;
        viewModel.suggestionList.d(this, new ViewModelObserver(this,0));
        this.searchViewModel.suggestionVisibility.d(this, new ViewModelObserver(this,1));
        this.searchViewModel.recentVisibility.d(this,new ViewModelObserver(this,2));
        AppLogger.d("SearchResultActivity", "inside initViews");
        this.coordinatorLayout = findViewById(IdRes.search_layout);
        this.matchedQueryText = findViewById(IdRes.matched_query);
        this.parentRecyclerView = findViewById(IdRes.parent_recycler_view);
        this.recentSearchesRecyclerView = findViewById(IdRes.recent_searches_recycler_view);
        this.recentSearchesLayout = findViewById(IdRes.recent_searches_layout);
        this.suggestionSearchesRecyclerView = findViewById(IdRes.suggestion_searches_recycler_view);
        this.suggestionSearchesLayout = findViewById(IdRes.suggestion_searches_layout);
        this.progressLayout = findViewById(IdRes.progress_layout);
        this.noResultsLayout = findViewById(IdRes.no_results_found);
        this.clearHistoryButton = findViewById(IdRes.recent_searches_text_clear);
        this.toolbar = findViewById(IdRes.toolbar);
        this.appBarLayout = findViewById(IdRes.app_bar);
        this.noResultsLayout.setVisibility(View.GONE);
        this.matchedQueryText.setVisibility(View.GONE);
        this.coordinatorLayout.setOnTouchListener(new CoordinatorTouchListener(0, this));
        SearchManager searchManager = (SearchManager) getSystemService("search");
        if (this.toolbar != null) {
            this.searchView = (SearchView) LayoutInflater.from(this).inflate(LayoutRes.searchable_search_view, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.toolbar.addView(this.searchView, params);
            setToolbar(this.toolbar);
            android.app.ActionBar appHelper = getActionBar();
            if (appHelper != null) {
                appHelper.setDisplayShowTitleEnabled(false);
                appHelper.setDisplayHomeAsUpEnabled(false);
                appHelper.setDisplayShowHomeEnabled(false);
                appHelper.setBackgroundDrawable(getDrawable(ColorRes.color_background));
            }
            this.searchView.b();
            if (searchManager != null) {
                SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
                if (searchableInfo != null) {
                    this.searchView.setSearchableInfo(searchableInfo);
                } else {
                    AppLogger.e("SearchResultActivity", "SearchableInfo is Null");
                }
            } else {
                AppLogger.e("SearchResultActivity", "searchManager is Null");
            }
            EditText searchPlate = searchView.findViewById(IdRes.search_src_text);
            searchPlate.setTextColor(this.getResources().getColor(ColorRes.search_item_text_color));
            searchPlate.setHintTextColor(this.getResources().getColor(ColorRes.search_hint_color));
            final ImageView backButton = this.searchView.findViewById(IdRes.search_back_btn);
            backButton.setColorFilter(this.getResources().getColor(ColorRes.search_item_text_color), PorterDuff.Mode.SRC_IN);
            final ImageView clearButton = this.searchView.findViewById(IdRes.search_close_btn);
            clearButton.setColorFilter(this.getResources().getColor(ColorRes.search_item_text_color), PorterDuff.Mode.SRC_IN);
            clearButton.setOnTouchListener(new CloseTouchListener(0));
            final ImageView voiceButton = this.searchView.findViewById(IdRes.search_voice_btn);
            voiceButton.setColorFilter(this.getResources().getColor(ColorRes.search_item_text_color), PorterDuff.Mode.SRC_IN);
            // Voice input is only tried on newer platforms or on China models
            boolean sviEnabled = false;
            if (this.isSemPlatformSupported || "China".equals(LocaleInfo.getProperty("ro.csc.country_code"))) {
                SearchView sviSearchView = this.searchView;
                if (SepPlatform.getSepVersion() < 110100) {
                    Log.w("SearchView", "seslSetSviEnabled: SEP Version is not supported");
                } else {
                    sviSearchView.C0 = true;
                    try {
                        PackageInfo packageInfo = sviSearchView.getContext().getPackageManager()
                                .getPackageInfo(SearchView.J0, 0);
                        if ((packageInfo != null ? VersionCodeCompat.longVersionCode(packageInfo) : -1L) < 220002001L) {
                            Log.w("SearchView", "seslSetSviEnabled: not supported SVI version");
                            sviSearchView.C0 = false;
                        }
                        if (!sviSearchView.p()) {
                            Log.w("SearchView", "seslSetSviEnabled: not supported system locale");
                            sviSearchView.C0 = false;
                        }
                    } catch (Exception e) {
                        Log.w("SearchView", "Exception " + e);
                        sviSearchView.C0 = false;
                    }
                    sviSearchView.post(new androidx.lifecycle.C_2(19, sviSearchView));
                    sviEnabled = sviSearchView.C0;
                }
            }
            AppLogger.d("SearchResultActivity", "sviEnabled: " + sviEnabled);
            AppLogger.d("SearchResultActivity", "isCHNModel: " + "China".equals(LocaleInfo.getProperty("ro.csc.country_code")));
            voiceButton.setOnClickListener(new VoiceClickListener(this,sviEnabled ,0));

            this.searchView.Q.setOnClickListener(new SearchClickListener(this, 1));
            ImageView imageView2 = this.searchView.Q;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
            }
            String deviceName = LocaleInfo.getProperty("ro.product.model");
            boolean flag;
            if (deviceName != null && deviceName.contains("SM-S93")) {
                AppLogger.i("SearchUtil", "isS25Model : ".concat(deviceName));
                flag = true;
            } else {
                flag = !DeviceUtils.isTablet() && !DeviceUtils.isFoldable();
            }
            if (!flag || TextUtils.isEmpty(this.searchView.getQuery())) {
                View voiceButton2 = this.searchView.findViewById(IdRes.search_voice_btn);
                if (voiceButton2 != null) {
                    voiceButton2.setVisibility(flag ? View.VISIBLE : View.GONE );
                }
            }
            this.searchView.setQueryHint(getResources().getString(StringRes.search_bar_hint_text));
            this.searchView.setOnQueryTextListener(new DispatchHolder(4, this));
            this.clearHistoryButton.setOnClickListener(new SearchClickListener(this, 0));
            AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(this);
            this.appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        }
        AppLogger.d("SearchResultActivity", "initHistoryRecyclerView");
        setInitialViewVisible(true);
        ArrayList list = new ArrayList<>();
        this.recentSearchesAdapter = new RecentSearchesAdapter(list, this.activityReference);


        ArrayList list2 = new ArrayList<>();

        SuggestionAdapter suggestionAdapter = new SuggestionAdapter();
        suggestionAdapter.suggestions = list2;
        suggestionAdapter.viewModel = searchViewModel;
        suggestionAdapter.activity = this;

        this.suggestionSearchesAdapter = suggestionAdapter;
        Context applicationContext = getApplicationContext();
        Logger2 micStatsLogger = Logger2.getInstance(this);
        HistoryCallback activityRef = this.recentSearchesAdapter.holder;
        this.searchHistoryManager = new SearchHistoryManager(applicationContext, micStatsLogger, activityRef);
        this.recentSearchesRecyclerView.setAdapter(this.recentSearchesAdapter);
        this.suggestionSearchesRecyclerView.setAdapter(this.suggestionSearchesAdapter);


        this.recentSearchesRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        this.suggestionSearchesRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
        searchHistoryManager.loaderManager.startLoader(4, null, searchHistoryManager);

        SearchViewModel searchViewModel = this.searchViewModel;
        ArrayList list1 = new ArrayList(SearchProviderOperationHelper.getInstance().getAllSearchSuggestionItems());
        Log.i("Berry_[SEARCH]_SearchSuggestionsViewModel", "refreshEntrySuggestionsList: suggestionData: size: " + list1.size());
        searchViewModel.recentVisibility.j(Boolean.FALSE);
        searchViewModel.suggestionVisibility.j(Boolean.FALSE);
        searchViewModel.suggestionList.j(list1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.sec_search_setting, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        AppLogger.i("SearchResultActivity", "onDestroy");
        SearchResultPresenter searchResultPresenter = this.presenter;
        if (searchResultPresenter != null) {
            AppLogger.i("Berry_SearchResultPresenter", "destroy");
            Handler handler = searchResultPresenter.presenterHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // Queued searches are dropped. A search already running finishes before the
                // handler is released on the search thread, which then ends.
                Handler searchHandler = searchResultPresenter.searchHandler;
                searchHandler.removeCallbacksAndMessages(null);
                searchHandler.post(() -> {
                    handler.removeCallbacksAndMessages(null);
                    searchResultPresenter.presenterHandler = null;
                });
                searchHandler.getLooper().quitSafely();
            }
        }
        this.presenter = null;
        this.activityReference = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        AppLogger.i("SearchResultActivity", "inside onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdRes.search_settings) {
            Log.i("SearchResultActivity", "onOptionsItemSelected goSearchSettingActivity");
            Log.i("SearchResultActivity", "goSearchSettingActivity");
            Intent intent = new Intent(this, SearchSettingActivity.class);
            startActivity(intent);
        } else {
            AppLogger.warning("SearchResultActivity", "onOptionsItemSelected() Unsupported menu : " + item.getItemId());
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLogger.d("SearchResultActivity", "onResume");
        if (!this.leftByHomeKey) {
            SearchView searchView2 = this.searchView;
            if (!(searchView2 == null)) {
                AppLogger.d("SearchResultActivity", "searchView = " + this.searchView);
                this.searchView.clearFocus();
            }
        }
        AppLogger.d("SearchResultActivity", "searchView = " + this.searchView);
        this.leftByHomeKey = false;
        if (this.searchHistoryManager == null) {
            Context applicationContext = getApplicationContext();
            Logger2 micStatsLogger = Logger2.getInstance(this);
            HistoryCallback activityRef = this.recentSearchesAdapter.holder;
            this.searchHistoryManager = new SearchHistoryManager(applicationContext, micStatsLogger, activityRef);
        }
        SearchHistoryManager searchHistoryManager = this.searchHistoryManager;
        searchHistoryManager.loaderManager.startLoader(4, null, searchHistoryManager);
        SearchResultPresenter searchResultPresenter = this.presenter;
        if (searchResultPresenter.settingsView != null) {
            AppLogger.i("Berry_SearchResultPresenter", "reRenderSettingsView ");
            RefreshableAdapter settingsAdapter = (RefreshableAdapter) searchResultPresenter.settingsView.adapter;
            if (settingsAdapter != null) {
                settingsAdapter.refresh();
                AppLogger.i("Berry_SettingsView", "refreshSettingsView ");
            }
        }
        if (searchResultPresenter.homesView != null) {
            AppLogger.i("Berry_SearchResultPresenter", "reRenderSettingsView ");
            RefreshableAdapter homesAdapter = (RefreshableAdapter) searchResultPresenter.homesView.adapter;
            if (homesAdapter != null) {
                homesAdapter.refresh();
                AppLogger.i("Berry_HomesView", "refreshHomesView ");
            }
        }
        handleIntent(getIntent());
    }

    @Override
    public final void onUserLeaveHint() {
        AppLogger.i("SearchResultActivity", "KEYCODE_HOME clicked");
        this.leftByHomeKey = true;
        super.onUserLeaveHint();
    }
}
