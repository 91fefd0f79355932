/*
 * Adapts getImageUrl to UrlResolver, so an ImageSource serves wherever a UrlResolver is expected.
 */
package com.torbevio.love.common.callback;

import com.torbevio.love.common.image.UrlResolver;

public interface ImageSource extends UrlResolver {
	Object getImageUrl(int position);

	default Object resolve(int position) {
		return getImageUrl(position);
	}
}
