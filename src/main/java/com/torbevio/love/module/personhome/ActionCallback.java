/*
 * A single no-argument callback invoked when an action happens.
 */
package com.torbevio.love.module.personhome;

public abstract interface ActionCallback
{
  public abstract void onAction();
}
