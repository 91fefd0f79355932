package com.viewpagerindicator;

/**
 * Told when the gallery stops scrolling (a), and whether it stopped at the left edge (b), at the
 * right edge (c) or in between (d).
 */
public interface d {
    public void a();

    public void b();

    public void c();

    public void d();
}
