package com.torbevio.love.common.thirdparty;

import android.content.Intent;

/**
 * A sign-in started by its constructor; the host activity hands it every activity result.
 */
public interface ThirdPartyAuth {

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
