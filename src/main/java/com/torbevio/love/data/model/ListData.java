/*
 * Response holder pairing a success flag with a raw list and its total.
 */
package com.torbevio.love.data.model;

import java.util.List;

public class ListData
{
  public boolean success;
  
  public List list;
  
  public int total;
  
  public ListData()
  {
  }
}
