/*
 * Click handler on the photo screen that opens the chat activity for the photo owner, passing
 * owner.userId as the "user_id" extra.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.mutual.ActivityChat;

class PhotoChatClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoChatClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner, ActivityChat.class);
    intent.putExtra("user_id", this.owner.userId);
    this.owner.startActivity(intent);
  }
}
