/*
 * Builds the square tab from the same layout as ActivitySquare. createView inflates it, collects
 * nine tiles, makes each one as tall as one third of the screen width, and attaches a single
 * shared SquareTabClickListener. context is set in onCreate and again in createView because the
 * listener builds its intents from it.
 */
package com.torbevio.love.container.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class SquareTabFragment extends PageFragment {

	Context context;

	/**
	 * Holds only the tiles of the most recent view, because createView clears it before refilling
	 * it.
	 */
	private ArrayList footerViews = new ArrayList();
	private String content = "???";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

		// content is restored from the key written in onSaveInstanceState and keeps its initial
		// value otherwise.
		if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Content")) {
			this.content = savedInstanceState.getString("TestFragment:Content");
		}

		// The instance is kept across configuration changes, so createView can run again on the
		// same object; clearing footerViews there keeps old tiles from piling up.
		setRetainInstance(true);

	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.container_main_activity_square, container, false);
		this.context = getActivity();
		this.footerViews.clear();

		View v1 = root.findViewById(R.id.layout_help);
        this.footerViews.add(v1);
        View v2 = root.findViewById(R.id.layout_setting);
        this.footerViews.add(v2);

        View v3 = root.findViewById(R.id.layout_heart);
        this.footerViews.add(v3);

        View v4 = root.findViewById(R.id.layout_charm_mall);
        this.footerViews.add(v4);

        View v5 = root.findViewById(R.id.layout_task);
        this.footerViews.add(v5);

        View v6 = root.findViewById(R.id.layout_search);
        this.footerViews.add(v6);

        View v7 = root.findViewById(R.id.layout_vip);
        this.footerViews.add(v7);
        
        View v8 = root.findViewById(R.id.layout_beans);
        this.footerViews.add(v8);
        
        View v9 = root.findViewById(R.id.layout_other);
        this.footerViews.add(v9);
        

        
        // This uses integer arithmetic: a 1080-pixel-wide screen gives 360, and 1081 also gives
        // 360 because the division truncates.
        int w = NetworkUtil.getDisplayMetrics(this.context).widthPixels * 1 / 3;

        for (Iterator iterator = this.footerViews.iterator(); iterator.hasNext();) {
            View v = (View)iterator.next();
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // Only the height is set; each tile keeps the width given by its layout.
            lp.height = w;
        }
        SquareTabClickListener listener = new SquareTabClickListener(this);
        v1.setOnClickListener(listener);
        v2.setOnClickListener(listener);
        v3.setOnClickListener(listener);
        v4.setOnClickListener(listener);
        v5.setOnClickListener(listener);
        v6.setOnClickListener(listener);
        v7.setOnClickListener(listener);
        v8.setOnClickListener(listener);
        v9.setOnClickListener(listener);
        return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads.
		outState.putString("TestFragment:Content", this.content);
	}

	@Override
	protected void onFirstLanded() {
	}

}
