/*
 * Empty common base type that the preference, key and database helpers in this package extend.
 */
package com.torbevio.love.cache;

public class CacheBase {
}
