/*
 * Base page fragment that builds its view once and keeps it, and runs a one-time onFirstLanded
 * callback the first time the page is reached. Reaching the page means either onResume while
 * visible through the whole parent chain, or onSelected once the view exists. hasLanded is shared
 * by both paths, so whichever comes first does the landing and later events go to onPageResumed or
 * onPageSelected instead. rootView is kept until onTaskCleanup clears it. Subclasses supply the
 * view through createView, which returns null by default.
 */
package com.torbevio.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.love.common.util.AsyncFragment;
import com.torbevio.love.common.util.Logger;

/**
 * page框架的页面基类，处理懒加载UI的情况
 */
public abstract class PageFragment extends AsyncFragment {
	private static final String TAG = PageFragment.class.getSimpleName();
	private View rootView = null;
	/**
	 * Set by onResume or onSelected and never reset here, so onFirstLanded runs at most once per
	 * instance, even after onTaskCleanup rebuilds the view.
	 */
	private boolean hasLanded = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Runs on the first visible resume or the first selection after the view exists, whichever
	 * happens first.
	 */
	protected abstract void onFirstLanded();

	/**
	 * Nothing in this class reads this flag.
	 */
	public boolean isLazyLoad() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d(TAG, this + ", onCreateView, mView = " + rootView);

		// The view is built only once per instance. While rootView is kept, later calls return
		// the existing view.
		if (rootView == null) {
			rootView = createView(inflater, container, savedInstanceState);
			return rootView;
		} else {
			Logger.info(TAG, "mView has created");
		}
		return rootView;
	}

	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	public boolean hasView() {
		return rootView != null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes while the fragment or any parent has a false visible hint neither land nor count
		// as a page resume.
		boolean reallyVisible = isReallyVisible();
		Logger.d(TAG, this + ", onResume reallyVisible = " + reallyVisible);
		if (reallyVisible) {
			if (!hasLanded) {
				Logger.info(TAG, this + ", onFirstLanded");
				onFirstLanded();
				hasLanded = true;
			} else {
				Logger.info(TAG, this + ", onPageResumed");
				onPageResumed();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Logger.d(TAG, this + ", onDestroyView");

		super.onDestroyView();
	}

	@Override
	public void onTaskCleanup() {
		Logger.d(TAG, this + ", doDestroy, mView = " + rootView);
		// Clearing rootView lets the next onCreateView call build a fresh view.
		rootView = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void setArguments(Bundle bundle) {
		super.setArguments(bundle);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * True only when getUserVisibleHint() holds for this fragment and for every parent reached through getParentFragment(), up to
	 * the top.
	 */
	protected boolean isReallyVisible() {
		Fragment current = this;

		// 沿父Fragment链逐级检查，直到顶层都满足时才返回true
		while (current.getUserVisibleHint()) {
			current = current.getParentFragment();
			if (current == null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Empty by default; called on each visible resume after landing.
	 */
	protected void onPageResumed() {

	}

	protected void onPageSelected() {
	}

	public void onSelected() {
		Logger.d(TAG, this + ", onSelected, isResumed=" + isResumed());

		// A selection before the view exists is ignored. Landing can still happen later through
		// onResume().
		if (rootView != null) {
			if (!hasLanded) {
				Logger.info(TAG, this + ", onFirstLanded");
				onFirstLanded();
				hasLanded = true;
			} else {
				Logger.info(TAG, this + ", onPageSelected");
				onPageSelected();
			}
		}
	}
}
