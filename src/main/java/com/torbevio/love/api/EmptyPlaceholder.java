/*
 * Declares an empty public class with no fields or methods.
 */
package com.torbevio.love.api;

public class EmptyPlaceholder {
	
}
