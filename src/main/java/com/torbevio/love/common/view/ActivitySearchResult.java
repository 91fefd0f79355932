/*
 * Pager screen that shows results for a SearchCondition passed as the cond extra. The base class
 * builds the layout and pages through getLayoutId, getPageIds and createPages. Here there is a
 * single SearchResultListView page, titled by the tv_title view, and a back view wired to
 * BackClickListener.
 */
package com.torbevio.love.common.view;

import android.os.Bundle;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.data.model.SearchCondition;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchResult extends ActivityPagerBase {
	private static final String TAG = ActivitySearchResult.class
			.getSimpleName();
	SearchCondition searchCondition;

	private View goBackView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchCondition = (SearchCondition) getIntent().getSerializableExtra(
				"cond");
		// Without a condition the screen asks to go back, but onCreate carries on and still sets
		// up its views.
		if (searchCondition == null) {
			onBackPressed();
		}
		initViews();
	}

	private void initViews() {
		goBackView = findViewById(R.id.go_back);
		goBackView.setOnClickListener(new BackClickListener(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_search_result;
	}

	@Override
	protected int[] getPageIds() {
		return new int[] { R.id.tv_title };
	}

	@Override
	protected List createPages() {
		List pages = new ArrayList();
		pages.add(new SearchResultListView(this, this));
		return pages;
	}
}
