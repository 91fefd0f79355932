/*
 * Abstract base for tabbed screens. Subclasses give a layout, an array of tab view ids and a list
 * of pages, and onCreate uses them in that order. A tab click maps its view id to an index and
 * moves the ViewPager there, and the "position" extra picks the first page. On each resume, the
 * current page goes to onPageFirstVisit or onPageRevisit depending on visitedPages. onDestroy
 * cancels this activity's async tasks, runs releaseResources, then tears down the pager, adapter
 * and tab listeners.
 */
package com.torbevio.love.common.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AsyncTaskManager;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PullListController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ActivityPagerBase extends ActivityBase implements View.OnClickListener {
	View[] pageViews;
	private int[] pageIds;
	private ViewPager viewPager;
	ItemPagerAdapter pagerAdapter;
	/**
	 * Index of the page onResume reports on. It is package-visible, so other classes in this
	 * package can update it.
	 */
	int currentPage = 0;
	Set visitedPages = new HashSet();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		initPager(createPages());
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager_rank);
		pageIds = getPageIds();
		// pageViews is parallel to pageIds. Every id must exist in the layout, or
		// setOnClickListener below throws on a null view.
		pageViews = new View[pageIds.length];
		for (int i = 0; i < pageIds.length; ++i) {
			pageViews[i] = findViewById(pageIds[i]);
			pageViews[i].setOnClickListener(this);
		}
	}
	private void initPager(List pages) {
		// Defaults to 0, and it must be below pageIds.length because selectPage indexes pageViews
		// with it.
		int page = getIntent().getIntExtra("position", 0);
		pagerAdapter = new ItemPagerAdapter(this, pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PagerBaseChangeListener(this));
		selectPage(page);
	}
	protected void selectPage(int id) {
		// Only marks this tab as selected; other tabs' selected state is left unchanged.
		pageViews[id].setSelected(true);
		viewPager.setCurrentItem(id);
	}
	@Override
	protected void onResume() {
		super.onResume();
		PullListController page = pagerAdapter.getItem(currentPage);
		// visitedPages separates a first visit from a revisit. Both default hooks call onDisplay,
		// and subclasses override them to differ.
		if (!visitedPages.contains(page)) {
			onPageFirstVisit(page);
			visitedPages.add(page);
		} else {
			onPageRevisit(page);
		}
	}
	
	protected void onPageFirstVisit(PullListController page) {
		page.onDisplay();
	}
	protected void onPageRevisit(PullListController page) {
		page.onDisplay();
	}
	protected void onPageDetached(PullListController page) {
		page.onDisplay();
	}
	@Override
	public void onClick(View view) {
		viewPager.setCurrentItem(indexOfPageId(view.getId()));
	}

	/**
	 * Linear search over the tab ids; an id that matches none falls back to page 0.
	 */
	private int indexOfPageId(int id) {
		for (int i = 0; i < pageIds.length; ++i) {
			if (id == pageIds[i]) {
				return i;
			}
		}
		return 0;
	}
	protected abstract int getLayoutId();
	protected abstract int[] getPageIds();
	protected abstract List createPages();
	public void back(View v) {
        onBackPressed();
    }
	@Override
	protected void onDestroy() {
		Logger.debug("MEMORY", "onDestroy, " + toString());
		Logger.debug("MEMORY", "onDestroy, mPager.getChildCount() " + viewPager.getChildCount());
		// Tasks are cancelled and the subclass hook runs while the pager and adapter are still
		// set, so releaseResources can still reach them; super.onDestroy runs last.
		AsyncTaskManager.getInstance().cancelTasks(this);
		releaseResources();
		viewPager.removeAllViews();
		viewPager.destroyDrawingCache();
		viewPager = null;
		pagerAdapter.releaseAll();
		pagerAdapter = null;
		for (int i = 0; i < pageViews.length; ++i) {
			pageViews[i].setOnClickListener(null);
			pageViews[i] = null;
		}
		super.onDestroy();
	}
	protected void releaseResources() {

	}
}
