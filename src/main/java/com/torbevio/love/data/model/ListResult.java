/*
 * Holder for a total and a raw item list that starts empty, not null.
 */
package com.torbevio.love.data.model;

import java.util.ArrayList;

public class ListResult {
    public int total;
    public ArrayList items = new ArrayList();
}
