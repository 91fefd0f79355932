/*
 * Base fragment for a page with a tab indicator over a ViewPager of child PageFragments.
 * createView asks the subclass for titles, icons, fragments and arguments, requires equal counts,
 * and wires the pager, TabPagerAdapter, indicator and TabPageChangeListener. If titles, icons or
 * fragments is null, it shows a centered text of the title instead. Visibility hints, selection
 * and activity results are passed on to the children. indicator stays null until createView wires
 * a pager, and until then setCurrentItem and setOnPageChangeListener do nothing and
 * getCurrentFragment returns null.
 */
package com.torbevio.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabLayoutPageIndicator;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;

import java.util.List;

/**
 * 带Tab和ViewPager的页面基类，做参数传递，回调初始化等工作。
 */
public abstract class TabPagerFragment extends PageFragment {
	private static final String TAG = TabPagerFragment.class.getSimpleName();
	private TabLayoutPageIndicator indicator;
	public PageFragment[] fragments;
	/**
	 * Built with the fragment itself; it reads the fragments field, which createView fills.
	 */
	private TabPageChangeListener pageChangeListener = new TabPageChangeListener(
			this);
	/**
	 * Shown by the fallback view; replaced by setTitle from a parent adapter or by the value
	 * restored in onCreate.
	 */
	private String title = "???";

	public abstract int getLayoutId();

	public abstract int getTabLayoutId();

	public abstract int getTabDrawableId();

	public abstract String[] getTitles();

	public abstract int[] getIconIds();

	public abstract boolean isPagingEnabled();

	public abstract PageFragment[] getFragments();

	public abstract Bundle[] getFragmentArgs();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads the title under the same key that onSaveInstanceState writes.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("TestFragment:Content")) {
			title = savedInstanceState.getString("TestFragment:Content");
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		final String[] titles = getTitles();
		final int[] icons = getIconIds();
		fragments = getFragments();

		if (titles != null && icons != null && fragments != null) {
			// The third comparison is already implied by the first two.
			if (titles.length != icons.length
					|| titles.length != fragments.length
					|| icons.length != fragments.length) {
				throw new IllegalArgumentException("参数个数不匹配");
			}

			// A layout id of 0 counts as no layout set.
			if (getLayoutId() == 0) {
				throw new IllegalArgumentException("没有设置布局");
			}
			view = inflater.inflate(getLayoutId(), container, false);
			// The layout must hold R.id.pager as a ViewPagerPlus and R.id.indicator, or the cast
			// or a later call fails.
			ViewPagerPlus pager = (ViewPagerPlus) view.findViewById(R.id.pager);
			pager.setPagingEnabled(isPagingEnabled());
			// A limit of length minus one keeps every page alive: with 4 tabs the limit is 3. With
			// one tab the value passed is 0.
			pager.setOffscreenPageLimit(fragments.length - 1);
			indicator = (TabLayoutPageIndicator) view
					.findViewById(R.id.indicator);
			pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),
					getActivity(), titles, icons, fragments, getTabLayoutId(),
					getTabDrawableId(), getFragmentArgs()));

			indicator.setViewPager(pager);
			indicator.setCurrentItem(0);
			// The indicator gets pageChangeListener, so each selection reaches the chosen child's
			// onSelected.
			indicator.setOnPageChangeListener(pageChangeListener);

			pager.setOnTouchListener(new PagerTouchListener(this));
		} else {
			TextView tv = new TextView(getActivity());
			tv.setGravity(Gravity.CENTER);
			tv.setText(title);
			// setTextSize(float) takes sp, so at density 2.0 this asks for 40sp.
			tv.setTextSize(20 * getResources().getDisplayMetrics().density);
			tv.setPadding(20, 20, 20, 20);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			LinearLayout linearLayout = new LinearLayout(getActivity());
			linearLayout.setLayoutParams(lp);
			linearLayout.setGravity(Gravity.CENTER);
			linearLayout.addView(tv);
			view = linearLayout;
		}

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that onCreate reads back.
		outState.putString("TestFragment:Content", title);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Hands the result to every non-null fragment listed by getChildFragmentManager().getFragments().
		List<Fragment> fragments = getChildFragmentManager().getFragments();

		if (fragments == null) {
			return;
		}

		for (Fragment frag : fragments) {
			Logger.d(TAG, this + ", onActivityResult fragment = " + frag);
			if (frag != null) {
				frag.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		if (indicator != null) {
			indicator.setOnPageChangeListener(listener);
		}
	}

	public void setCurrentItem(int index) {
		if (indicator != null) {
			indicator.setCurrentItem(index);
		}
	}

	public PageFragment getCurrentFragment() {
		// The indicator's current index points into the same array that was handed to the adapter.
		return indicator != null ? fragments[indicator.getCurrentItem()] : null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Children are touched only while this fragment is added.
		if (isAdded()) {
			// False goes to each listed fragment for which isAdded() holds. True goes only to the
			// current page.
			if (isVisibleToUser == false) {
				List<Fragment> fragments = getChildFragmentManager().getFragments();

				if (fragments != null) {
					for (Fragment fragment : fragments) {
						if (fragment != null && fragment.isAdded()) {
							fragment.setUserVisibleHint(false);
						}
					}
				}
			} else {
				PageFragment cur = getCurrentFragment();
				if (cur != null) {
					cur.setUserVisibleHint(true);
				}
			}
		}
	}

	/**
	 * 将选中事件传递给当前子页面
	 */
	@Override
	public void onSelected() {
		Logger.d(TAG, "onSelected");
		super.onSelected();

		// super.onSelected may land this page first; children are only notified once this
		// fragment's view exists.
		if (hasView()) {
			PageFragment cur = getCurrentFragment();

			if (cur == null) {
				Logger.warn(TAG, "current fragment=null, this=" + this);
			} else {
				cur.onSelected();
			}
		}
	}

	@Override
	protected void onFirstLanded() {
	}

}
