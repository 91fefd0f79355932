/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.torbevio.love.scratchcard;

public interface ScratchCardMarker {
}
