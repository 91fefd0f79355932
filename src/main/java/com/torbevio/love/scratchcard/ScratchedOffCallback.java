/*
 * Called when the scratch surface is fully scratched off. ScratchCardDialog installs a
 * ScratchedOffHandler for this.
 */
package com.torbevio.love.scratchcard;

public interface ScratchedOffCallback {
    public void onScratchedOff();
}
