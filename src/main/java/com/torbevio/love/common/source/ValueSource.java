/*
 * Adapts getValue to UrlResolver, so a ValueSource serves as a UrlResolver.
 */
package com.torbevio.love.common.source;

import com.torbevio.love.common.image.UrlResolver;

public interface ValueSource extends UrlResolver {
	Object getValue(int position);

	default Object resolve(int position) {
		return getValue(position);
	}
}
