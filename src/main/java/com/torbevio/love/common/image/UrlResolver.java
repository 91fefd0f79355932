package com.torbevio.love.common.image;

/**
 * Maps a list position to the image url shown there.
 */
public interface UrlResolver {
	Object resolve(int position);
}
