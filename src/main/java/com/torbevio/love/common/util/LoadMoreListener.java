/*
 * Callback that LoadMoreAdapter invokes when the final list position is displayed.
 */
package com.torbevio.love.common.util;

public interface LoadMoreListener {
    public void onLoadMore();
}
