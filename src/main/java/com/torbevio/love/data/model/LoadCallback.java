/*
 * Callback fired after data loads; it takes no arguments and returns nothing.
 */
package com.torbevio.love.data.model;

public interface LoadCallback {
    void onLoaded();
}
