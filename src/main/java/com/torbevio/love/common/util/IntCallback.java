/*
 * Callback interface that hands a single int result to its implementer.
 */
package com.torbevio.love.common.util;

public abstract interface IntCallback {
    public abstract void onResult(int result);
}
