/*
 * Toolbar click handler that opens the gift screen for the viewed person, passing that person's
 * user id and nickname from the fragment.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class GiftClickListener implements View.OnClickListener
{
  final ToolbarFragment fragment;

  GiftClickListener(ToolbarFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    AppHelper.openPersonGift(this.fragment.activity, 
      this.fragment.indexPerson.userId, this.fragment.indexPerson.nickname);
  }
}
