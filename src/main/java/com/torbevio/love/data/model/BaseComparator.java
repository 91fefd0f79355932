/*
 * Raw Comparator base with a no-op load hook that subclasses may override.
 */
package com.torbevio.love.data.model;

import java.util.Comparator;

public abstract class BaseComparator implements Comparator
{
  public void load()
  {
    
  }
}
