package com.viewpagerindicator;

/**
 * Told when the tab already shown is tapped again.
 */
public interface l {
    public void a(int position);
}
