/*
 * Shows a page with a tip about turning on GPS above a pull list. onCreate caches the host
 * activity and the session and sets up an image loader. createView inflates the tips layout, makes
 * the tip text open the GPS settings, and appends a list whose provider is a NearestListFragment
 * built from this fragment. The list is shown when the page first lands; this page does not
 * override the resume or selection hooks.
 */
package com.torbevio.love.module.match;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.PullListController;
import com.torbevio.love.data.model.UserProfile;

public final class GpsTipsFragment extends PageFragment {
	static final String TAG = GpsTipsFragment.class.getSimpleName();
	Activity activity;
	private UserProfile userData;
	/**
	 * Holds an ImageLoaderHelper created in onCreate with the activity as its context, not a
	 * location service.
	 */
	ImageLoaderHelper locationManager;
	TextView tipsView;
	PullListController loadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		userData = LoveApplication.getInstance().getSession();
		locationManager = new ImageLoaderHelper(activity, 100, 100);
		locationManager.setCacheMode(AppHelper.getProfileValueOne(), 3);
	}

	@Override
	public void onSaveInstanceState(Bundle args) {
		super.onSaveInstanceState(args);
	}

	@Override
	public View createView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the fragment framework attaches the returned root;
		// it must be a LinearLayout, or the cast fails.
		LinearLayout rootview = (LinearLayout) inf.inflate(
				R.layout.module_search_view_opengps_tips, container, false);
		tipsView = (TextView) rootview.findViewById(R.id.tv_opengps);
		tipsView.setOnClickListener(new OpenGpsClickListener(this));
		// The NearestListFragment receives this fragment and acts as the controller's list
		// provider.
		NearestListFragment listFragment = new NearestListFragment(this);
		loadingView = new PullListController(activity, listFragment);
		loadingView.setEmptyText("寻觅正在和服务器密切地交谈\n\n看看需要为你准备哪些信息，请稍后重试！");
		// Added after the tip, so the list sits below it inside the root layout.
		rootview.addView(loadingView.getView());
		return rootview;
	}

	@Override
	protected void onFirstLanded() {
		// Relies on createView having already built loadingView.
		loadingView.onDisplay();
	}
}
