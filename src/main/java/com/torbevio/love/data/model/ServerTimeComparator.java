/*
 * Sorts PricedItem objects by descending serverTime.
 */
package com.torbevio.love.data.model;

public class ServerTimeComparator extends BaseComparator
{
  @Override
  public int compare(Object object1, Object object2)
  {
    return compareItems((PricedItem) object1, (PricedItem) object2);
  }

  public int compareItems(PricedItem field1, PricedItem field2)
  {
    // serverTime 10 against 40 returns 30, which puts 40 first.
    return field2.serverTime - field1.serverTime;
  }
}
