package com.viewpagerindicator;

/**
 * Told when the gallery stops scrolling, and whether it stopped at the left edge, at the right
 * edge or in between.
 */
public interface OnScrollStopListener {
    public void onScrollStopped();

    public void onScrollToLeftEdge();

    public void onScrollToRightEdge();

    public void onScrollToMiddle();
}
