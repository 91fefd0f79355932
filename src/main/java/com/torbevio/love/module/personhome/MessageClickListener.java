/*
 * Toolbar click handler that starts the chat activity for the viewed person. It passes their user
 * id under the "user_id" extra and launches through the fragment's own startActivity.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.mutual.ActivityChat;

class MessageClickListener implements View.OnClickListener
{
  final ToolbarFragment fragment;

  MessageClickListener(ToolbarFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.fragment.activity, ActivityChat.class);
    intent.putExtra("user_id", this.fragment.indexPerson.userId);
    this.fragment.startActivity(intent);
  }
}
