/*
 * Bottom toolbar on a person's home page with message, gift and love-voice buttons. Each button's
 * listener reads this fragment's activity and its viewed person. newInstance sets the page index
 * and the parent fragment, then loads the person. createView hides the whole bar when userInfo and
 * indexPerson share a user id.
 */
package com.torbevio.love.module.personhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevio.common.PageFragment;
import com.torbevio.love.R;

public class ToolbarFragment extends BasePersonHomeFragment
{
  Activity activity;
  private TextView messageView;
  private TextView giftView;
  private TextView processView;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Stored for the click listeners, which build intents and open screens with it.
    this.activity = getActivity();
    View root = inflater.inflate(R.layout.module_personhome_fragment_toolbar, container, false);

    this.messageView = ((TextView)root.findViewById(R.id.person_footer_nav_message));
    this.giftView = ((TextView)root.findViewById(R.id.person_footer_nav_gift));
    this.processView = ((TextView)root.findViewById(R.id.person_footer_nav_process));
    
    if (this.userInfo.userId == this.indexPerson.userId) {
      root.setVisibility(View.GONE);
    } else {
      root.setVisibility(View.VISIBLE);
    }
    
    this.messageView.setOnClickListener(new MessageClickListener(this));

    this.giftView.setOnClickListener(new GiftClickListener(this));

    this.processView.setOnClickListener(new ProcessClickListener(this));
    
    return root;
  }

  @Override
  public void refreshView()
  {
  }

  public static PageFragment newInstance(PersonHomeFragment homeFragment, int personIndex)
  {
    ToolbarFragment newFragment = new ToolbarFragment();
    newFragment.personIndex = personIndex;
    newFragment.personHomeFragment = homeFragment;
    // Called only after personIndex and personHomeFragment are assigned.
    newFragment.loadPerson();
    return newFragment;
  }
}
