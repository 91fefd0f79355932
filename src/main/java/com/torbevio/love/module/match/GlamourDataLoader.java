/*
 * Supplies the glamour ranking to a pull-to-refresh list. The constructor builds a key from the
 * follow-list endpoint plus the fragment's personType and glamourType, so both must be set before
 * construction. loadAll and loadPage fetch people through PersonApi and pass them through one
 * RowBatcher, whose result rows GlamourGridAdapter reads as GlamourPerson[].
 */
package com.torbevio.love.module.match;

import android.content.Context;

import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.RowBatcher;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.network.constants.ApiUrls;
import com.torbevio.love.data.model.GlamourPerson;

import java.util.ArrayList;

public class GlamourDataLoader extends LongPreference {
	final GlamourListFragment fragment; 
	private Context context;
	private RowBatcher resultList;

	public GlamourDataLoader(GlamourListFragment fragment, Context context) {
		// Each tab and person type gets its own key; for example, person type 1 with glamour type
		// 2 gives the endpoint followed by _1_2.
		super(ApiUrls.getFollowListUrl + "_" + fragment.personType + "_" + fragment.glamourType);
		this.fragment = fragment;
		this.context = context;
		// One batcher serves both loadAll and loadPage, so any state it keeps between calls is
		// shared by the first load and later pages.
		resultList = new RowBatcher(new GlamourPerson[0]);
	}

	@Override
	public LoadMoreAdapter getDrawer(LoadMoreListener listener) {
		return new GlamourGridAdapter(fragment, context, listener);
	}

	
	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList loadAll(Object data) {
		ArrayList personList = PersonApi.getInstance(context)
				.getDefaultGlamourPersonList(fragment.personType, fragment.glamourType);
		// The default list is passed as page 1, so its rows are grouped the same way as the first
		// page.
		return resultList.groupByThree(personList, 1);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList loadPage(int page, Object data) {
		ArrayList personList = PersonApi.getInstance(context)
				.getGlamourPersonList(fragment.personType, fragment.glamourType, page);
		return resultList.groupByThree(personList, page);
	}

}
