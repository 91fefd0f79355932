package com.torbevio.love.common.loader;

/**
 * Maps a flat grid position to the image url of that cell.
 */
public interface ImageLoaderCallback {
	Object getItemId(int position);
}
