/*
 * Hosts the paged tips viewer: a ViewPager2 backed by TipsPagerAdapter, a text page indicator, and
 * an overflow menu item that opens the online user manual or, without a network, a dialog.
 * onCreate picks the opening page from the launching intent in a fixed order: a fragment class
 * name in "class", then a positive "currentItem", then a positive "idpage" tip id mapped to a
 * fragment class, and otherwise page 1. Class lookups scan only pages 1 through size minus 2 and
 * fall back to page 1 when nothing matches. The page-change listener is added to the ArrayList
 * reached through viewPager.v.b in onCreate and removed from it in onDestroy, so the two steps
 * must stay paired.
 */
package com.samsung.accessory.hearablemgr.module.syrador;

import app.ui.DialogClickListener;

import tips.manual.TipsPagerAdapter;
import tips.manual.TipsPageChangeDispatcher;

import common.IndicatorClickListener;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import app.intent.DeviceUtils;

import activity.PermissionCheckActivity;

import com.bumptech.glide.c_2;

import app.locale.LocaleInfo;

import applog.AppLog;

import logging.Logger2;

import dialog.AlertDialogBuilder;

import alert.AlertParams;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.accessory.hearablemgr.common.ui.PageTextIndicatorView;

import java.util.ArrayList;

public class TipsAndUserManualActivity extends PermissionCheckActivity {
	public static final int DEFAULT_PAGE = 0;

	public TipsPagerAdapter pagerAdapter;
	public ViewPager2 viewPager;
	public PageTextIndicatorView pageIndicator;
	/**
	 * One instance is created per activity so that onDestroy removes the same object that onCreate
	 * added. A new instance at removal would match nothing, and the original would stay in the
	 * list.
	 */
	public final TipsPageChangeDispatcher pageChangeListener = new TipsPageChangeDispatcher(0, TipsAndUserManualActivity.this);
	public TipsAndUserManualActivity self;
	public int currentItem;

	public MenuItem userManualItem;
	public String className;

	@Override
	public final boolean onSupportNavigateUp() {
		c_2.N("1000", "263", null, null);
		// After the up action becomes a back press, returning true reports the navigation as
		// handled.
		onBackPressed();
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Log.i("Berry_TipsAndUserManualActivity", "onCreate()");

		super.onCreate(null);
		self = this;
		setContentView(LayoutRes.activity_tips_and_user_manual);

		Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
		setToolbar(toolbar);

		pagerAdapter = new TipsPagerAdapter(TipsAndUserManualActivity.this);
		viewPager = (ViewPager2) findViewById(IdRes.viewpager);
		// Keeps two pages on each side of the visible one alive, so neighbouring tips are already
		// bound when the user swipes to them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		((ArrayList) viewPager.v.b).add(pageChangeListener);

		pageIndicator = (PageTextIndicatorView) findViewById(IdRes.page_indicator);
		// The indicator maximum is the page count minus two, which matches the first and last
		// positions that the searches below skip; for example, 9 pages give a maximum of 7.
		pageIndicator.setMaxPage(pagerAdapter.pages.size() - 2);
		pageIndicator.setOnClickListener(new IndicatorClickListener(5, this));

		// An explicit fragment class name has the highest priority, and onCreate returns once it
		// is handled.
		className = getIntent().getStringExtra("class");
		if (className != null) {
			Logger2.log("Berry_TipsAndUserManualActivity", "search//classname : " + className);
			int currentPage = 1;
			// Compares only indices 1 to size minus 2; if no page class name equals className,
			// currentPage stays 1. With 7 pages, for example, indices 1 to 5 are checked.
			for (int onPageSelect = currentPage; onPageSelect < pagerAdapter.pages.size() - 1; onPageSelect++) {
				if (className.equals(pagerAdapter.pages.get(onPageSelect).getClass().getName())) {
					currentPage = onPageSelect;
					break;
				}
			}
			viewPager.c(currentPage, false);
			return;
		}

		// Reached only without a "class" extra. Any value above 0 is passed to viewPager.c as is,
		// while 0, a negative value or a missing extra (default -1) falls through to the tip id.
		int requestedItem = getIntent().getIntExtra("currentItem", -1);
		AppLog.info("currentItem : ", "Berry_TipsAndUserManualActivity", requestedItem);
		if (requestedItem > 0) {
			viewPager.c(requestedItem, false);
			return;
		}

		int tipsID = getIntent().getIntExtra("idpage", -1);
		AppLog.info("tipsID : ", "Berry_TipsAndUserManualActivity", tipsID);
		// A positive tip id becomes a fragment class name, which is then searched exactly like the
		// "class" extra.
		if (tipsID > 0) {
			int currentPage = 1;
			// Maps a tip id to the fragment class that shows it
			String className;
			switch (tipsID) {
				case 1:
					className = TipsHowToWearFragment.class.getName();
					break;
				case 2:
					className = TipsUseTouchpadFragment.class.getName();
					break;
				case 3:
					className = TipsAddWidgetFragment.class.getName();
					break;
				case 4:
					className = TipsPairingFragment.class.getName();
					break;
				case 5:
					className = TipsHealthyUseFragment.class.getName();
					break;
				case 9:
					className = TipsQuickControlForYourEarbuds.class.getName();
					break;
				case 10:
					className = TipsCustomizedListeningInDifferentApps.class.getName();
					break;
				// Ids without a case, such as 6, give an empty name that matches no page class, so
				// the search leaves page 1.
				default:
					className = "";
					break;
			}
			for (int onPageSelect = currentPage; onPageSelect < pagerAdapter.pages.size() - 1; onPageSelect++) {
				if (className.equals(pagerAdapter.pages.get(onPageSelect).getClass().getName())) {
					currentPage = onPageSelect;
					break;
				}
			}
			viewPager.c(currentPage, false);
			return;
		} 
		// When none of the three extras is usable, the viewer opens on page 1.
		viewPager.c(1, false);
	}

	/**
	 * Left empty and without a call to super, so saved view state is not restored; together with
	 * onCreate passing null to its super, the opening page is always chosen again from the intent.
	 */
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Clearing first leaves this single item as the menu's only entry, even if the superclass
		// or an earlier call added others.
		menu.clear();
		if(DeviceUtils.isVersionAtLeast(60100))
			userManualItem = menu.add(StringRes.user_guide);
		else
			userManualItem = menu.add(StringRes.user_manual);
		// Keeps the item in the overflow menu instead of on the toolbar.
		userManualItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		((ArrayList) viewPager.v.b).remove(pageChangeListener);
	}

	@Override
	public final boolean onMenuOpened(int featureId, Menu menu) {
		Logger2.log("Berry_TipsAndUserManualActivity", "onMenuOpened()");
		c_2.N("TPS004", "263", null, null);
		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem) {
		// Matches by item id against the one item this activity adds; userManualItem stays null
		// until onCreateOptionsMenu has run.
		if (userManualItem != null && menuItem.getItemId() == userManualItem.getItemId()) {
			c_2.N("2342", "263", null, null);
			Logger2.log("Berry_TipsAndUserManualActivity", "startUserManual()");
			// A network type of 0 or above opens the manual in a browser; a negative value shows a
			// no-network dialog instead.
			if (DeviceUtils.getNetworkType() >= 0) {
					String salesCode = LocaleInfo.getProperty("ro.csc.sales_code");
					String modelCode = "SM-R177";
					Logger2.log("Berry_TipsAndUserManualActivity", "salesCode = " + salesCode);
					// The address is chosen by sales code: US codes get the US variant, Canada
					// codes the Canadian one, and every other code, null included if neither check
					// accepts it, the general one. All three end with the same fixed model code.
					UiUtil.startWebBrowser(TipsAndUserManualActivity.this,
							DeviceUtils.isUsSalesCode(salesCode) ? "http://manuals.example/m-manual/modus/" + modelCode + "/nos"
									: DeviceUtils.isCanadaSalesCode(salesCode) ? "http://manuals.example/m-manual/modca/" + modelCode + "/nos"
											: "http://manuals.example/m-manual/mod/" + modelCode + "/nos");
				} else {
					AlertDialogBuilder builder = new AlertDialogBuilder(this);
					String alertTitle = getString(StringRes.no_network_connect);
					AlertParams alertParams = builder.params;
					alertParams.title = alertTitle;
					// China devices get their own description text, while the title is the same
					// for all.
					String alertMessage = getString(DeviceUtils.isChina() ? StringRes.no_network_connect_description_chn : StringRes.no_network_connect_description);
					alertParams.message = alertMessage;
					builder.setPositiveButton(getString(StringRes.ok), new DialogClickListener(1));
					builder.show();
				}
		}
		// Every item, the manual item included, also goes on to the superclass handler.
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	public final void onResume() {
		super.onResume();
		c_2.Q("263");
	}
}
