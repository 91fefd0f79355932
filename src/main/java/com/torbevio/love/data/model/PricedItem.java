/*
 * Serializable priced entry with an id, server time, name and price. A static helper sorts a raw
 * list of these entries newest server time first using ServerTimeComparator, and can log each one.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.AppConfig;
import com.torbevio.love.common.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class PricedItem implements Serializable
{
  private static final String TAG = PricedItem.class.getSimpleName();
  
  public int id;
  
  public int serverTime;
  
  public String name;
  
  public int price;
  
  public PricedItem()
  {
  }

  @Override
  public String toString()
  {
    String info = "";
    // The pieces are joined without separators, so id 3 and serverTime 10 print as id =
    // 3server_time = 10.
    info += String.format("id = %d", id);
    info += String.format("server_time = %d", serverTime);
    info += String.format("price = %d", price);
    info += String.format("name = %s", name);
    return info;
  }
  
  public static void sortByServerTime(ArrayList array)
  {
    // Lists with zero or one element are neither sorted nor logged.
    if(array.size() > 1)
    {
      Collections.sort(array, new ServerTimeComparator());
      // Each sorted item is logged only when AppConfig.pushEnabled is set.
      if(AppConfig.pushEnabled)
      {
        Iterator iter = array.iterator();
        while(iter.hasNext())
        {
          PricedItem item = (PricedItem) iter.next();
          Logger.d(TAG, item.toString());
        }
      }
    }
  }
}
