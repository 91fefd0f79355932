/*
 * Object exposed to page scripts as webclient; it holds only the screen and declares no methods.
 */
package com.torbevio.love.common.view;

final class PayWebJsBridge {

	final ActivityPayWeb payWebActivity;

	PayWebJsBridge(ActivityPayWeb payWebActivity) {
		this.payWebActivity = payWebActivity;
	}
}
