/*
 * Notified when the scratch card flow ends, whether or not a dialog was shown.
 */
package com.torbevio.love.scratchcard;

public interface ScratchCardCallback {
    public void onDone();
}
