package com.torbevio.common;

import android.os.Bundle;

public abstract class AutoSelectTabFragment extends TabPagerFragment {

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		// b(true) runs after the parent has restored the title.
		b(true);
	}

}
