/*
 * Touch handler on the popup's content view that closes the popup when a touch is released above
 * the action area.
 */
package com.torbevio.love.module.personhome;

import android.view.MotionEvent;
import android.view.View;

import com.torbevio.love.R;

class OutsideTouchListener implements View.OnTouchListener
{
  final PullBlackPopup popup;
  final TitleFragment owner;

  OutsideTouchListener(PullBlackPopup popup, TitleFragment owner)
  {
    this.popup = popup;
    this.owner = owner;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    int height = popup.popupView.findViewById(R.id.layout_pull_black).getTop();
    
    int x = (int)event.getY();
    // Only the release counts, and only when its y position (held in x) lies above that area's top
    // edge. Every event returns true, so each touch is consumed.
    if ((event.getAction() == MotionEvent.ACTION_UP) && (x < height)) {
      popup.dismiss();
    }
    return true;
  }
}
