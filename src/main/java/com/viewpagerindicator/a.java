package com.viewpagerindicator;

/**
 * Gallery item told its position and the widest it may be.
 */
public interface a {
    public void a(int index);

    public void b(int maxWidth);
}
