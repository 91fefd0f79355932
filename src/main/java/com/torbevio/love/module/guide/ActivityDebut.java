/*
 * Intro pager that shows the drawables debut_01 to debut_03 and closes itself when the indicator
 * for the last page is bound.
 */
package com.torbevio.love.module.guide;

import android.os.Bundle;
import android.widget.ImageView;

import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityImageViewPager;

import java.util.ArrayList;
import java.util.List;

public class ActivityDebut extends ActivityImageViewPager {

	private static final String TAG = ActivityDebut.class.getSimpleName();

	/**
	 * Holds drawable resource ids, filled by initPager before setImages.
	 */
	private List images = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPager();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_debut;
	}

	@Override
	protected void bindImage(int position, ImageView image) {
		// to do nothing
	}

	@Override
	protected void bindIndicator(int position, ImageView image) {
		// With three images the last index is 2, so binding indicator 2 calls finish(); this needs
		// initPager to have run first.
		if (position == images.size() - 1) {
			finish();
		}
	}

	private void initPager() {
		images.add(R.drawable.debut_01);
		images.add(R.drawable.debut_02);
		images.add(R.drawable.debut_03);
		setImages(images);
	}

}
