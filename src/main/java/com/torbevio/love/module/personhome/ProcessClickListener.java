/*
 * Toolbar click handler that opens the love-voice activity for the viewed person. It passes their
 * user id as the "user_id" extra and starts the activity from the fragment.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.lovevoice.ActivityLoveVoice;

class ProcessClickListener implements View.OnClickListener
{
  final ToolbarFragment fragment;

  ProcessClickListener(ToolbarFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(this.fragment.activity, ActivityLoveVoice.class);
    intent.putExtra("user_id", this.fragment.indexPerson.userId);
    this.fragment.startActivity(intent);
  }
}
