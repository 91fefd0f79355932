package com.torbevio.love.module.match;

/**
 * Empty class that declares no fields or methods.
 */
class PlaceholderHolder {
}
