package com.torbevio.common;

import android.os.Bundle;

public abstract class AutoSelectTabFragment extends TabPagerFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setRetainInstance(true) runs after the parent has restored the title.
		setRetainInstance(true);
	}

}
