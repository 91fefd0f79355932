/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.torbevio.love;

public final class AppConstants
{
}
