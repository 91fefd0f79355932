/*
 * Plain holder for an item's id, name, icon URL, count and type.
 */
package com.torbevio.love.data.model;

public class ItemSummary {
  public int id;

  public String name;

  public String iconUrl;

  public int count;

  public int type;
}
