/*
 * A click listener whose onClick does nothing. A view given this listener accepts clicks but no
 * action follows.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class MessageSystemNoopClickListener implements View.OnClickListener {

   final ActivityMessageSystemPage page;

   MessageSystemNoopClickListener(
           ActivityMessageSystemPage page) {
      this.page = page;
   }

   @Override
   public void onClick(View v) {
   }
}
