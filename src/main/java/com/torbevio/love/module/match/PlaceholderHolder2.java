/*
 * Empty class that declares no fields or methods.
 */
package com.torbevio.love.module.match;

class PlaceholderHolder2 {
}
