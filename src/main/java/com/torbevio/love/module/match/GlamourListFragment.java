/*
 * Shows one glamour ranking inside a tab. onCreate reads the person type and ranking type from the
 * arguments and creates the shared image loader. createView builds a pull list backed by
 * GlamourDataLoader, whose adapter adds the two other image helpers to this fragment. The first
 * landing starts the load, and onDestroy releases all three helpers. The package-private fields
 * are read or written directly by the adapter and the loader.
 */
package com.torbevio.love.module.match;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.common.PageFragment;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.PullListController;
import com.torbevio.love.api.ImageLoaderHelper;

public class GlamourListFragment extends PageFragment{
	protected static final String TAG = GlamourListFragment.class
			.getSimpleName();

	/**
	 * These two are assigned by GlamourGridAdapter's constructor, so they stay null until an
	 * adapter is created.
	 */
	ImageLoaderHelper topPager;
	ImageLoaderHelper bottomPager;
	ImageLoaderHelper imageLoader;

	int personType;
	int glamourType;

	private PullListController listController;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		final Bundle params = getArguments();

		// Both default to 1 when an argument is missing; personType 2 switches the adapter to male
		// placeholders.
		personType = params.getInt("glamour_person_type", 1);
		glamourType = params.getInt("glamour_type", 1);

		// Created here, before createView, because the adapter's constructor sets a placeholder on
		// it.
		imageLoader = new ImageLoaderHelper(context, 100, 100);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		MobclickAgent.onEvent(context, "FragmentGlamourPersonRank");
		
		listController = new PullListController(context,
				new  GlamourDataLoader(this, context));
		return listController.getView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	
	}

	@Override
	protected void onFirstLanded() {
	// listController is created in createView, so that must have run first.
	listController.onDisplay();

	}

	@Override
	public void onDestroy() {
		Logger.d(TAG, "onDestroy");

		// Each helper is null-checked because an adapter may never have been built, then nulled
		// after release.
		if (topPager != null) {
			topPager.release();
			topPager = null;
		}
		if (bottomPager != null) {
			bottomPager.release();
			bottomPager = null;
		}
		if (imageLoader != null) {
			imageLoader.release();
			imageLoader = null;
		}

		super.onDestroy();
	}

	
}
