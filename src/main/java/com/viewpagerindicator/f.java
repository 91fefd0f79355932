package com.viewpagerindicator;

/**
 * Pager adapter that gives each page's tab icon.
 */
public interface f {
    public int b(int position);
}
