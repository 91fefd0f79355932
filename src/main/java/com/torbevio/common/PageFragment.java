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
	/**
	 * Set once onFirstLanded has run; from then on only onPageResumed or onPageSelected fire. It
	 * is never reset, even when rootView is cleared.
	 */
	private static final String TAG = PageFragment.class.getSimpleName();
	private View rootView = null;
	private boolean hasLanded = false;

	@Override
	public void a(Activity activity) {
		super.a(activity);
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
	}

	protected abstract void onFirstLanded();

	public boolean isLazyLoad() {
		return false;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.d(TAG, this + ", onCreateView, mView = " + rootView);

		// The view is built only once per instance. While rootView is kept, later calls return
		// null instead of the existing view.
		if (rootView == null) {
			rootView = createView(inflater, container, savedInstanceState);
			return rootView;
		} else {
			Logger.info(TAG, "mView has created");
		}
		return null;
	}

	/**
	 * Subclasses override this to supply the page. Returning null leaves rootView unset, so
	 * onSelected never fires its hooks.
	 */
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return null;
	}

	public boolean hasView() {
		return rootView != null;
	}

	@Override
	public void e(Bundle savedInstanceState) {
		super.e(savedInstanceState);
	}

	@Override
	public void m() {
		super.m();
	}

	@Override
	public void n() {
		super.n();
		// The first pass where isReallyVisible holds calls onFirstLanded, and later passes call
		// onPageResumed.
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
	public void o() {
		super.o();
	}

	@Override
	public void p() {
		super.p();
	}

	@Override
	public void q() {
		Logger.d(TAG, this + ", onDestroyView");

		super.q();
	}

	@Override
	public void onTaskCleanup() {
		Logger.d(TAG, this + ", doDestroy, mView = " + rootView);
		// Clearing rootView lets the next a(...) call build a fresh view.
		rootView = null;
	}

	@Override
	public void t() {
		super.t();
	}

	@Override
	public void b(Bundle bundle) {
		super.b(bundle);
	}

	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		super.a(requestCode, resultCode, data);
	}

	@Override
	public void d(boolean isVisibleToUser) {
		super.d(isVisibleToUser);
	}

	/**
	 * True only when k() holds for this fragment and for every parent reached through f(), up to
	 * the top.
	 */
	protected boolean isReallyVisible() {
		Fragment current = this;

		// 沿父Fragment链逐级检查，直到顶层都满足时才返回true
		while (current.k()) {
			current = current.f();
			if (current == null) {
				return true;
			}
		}

		return false;
	}

	protected void onPageResumed() {

	}

	protected void onPageSelected() {
	}

	public void onSelected() {
		Logger.d(TAG, this + ", onSelected, isResumed=" + i());

		// A selection before the view exists is ignored. Landing can still happen later through
		// n().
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
