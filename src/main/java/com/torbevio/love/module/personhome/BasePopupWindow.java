/*
 * A PopupWindow subclass that adds only a class-name logging tag.
 */
package com.torbevio.love.module.personhome;

import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow
{
  protected static final String TAG = BasePopupWindow.class.getSimpleName();
}
