/*
 * Sends clicks from the nine square-tab tiles, by view id, to the matching screen, starting each
 * through the fragment with its stored context. ActivitySquare uses one listener class per tile,
 * while here a single instance serves every tile, and ids that match no case do nothing.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.module.heart.ActivityHeart;
import com.torbevio.love.module.help.ActivityHelp;
import com.torbevio.love.module.search.ActivitySearchField;
import com.torbevio.love.module.setting.ActivitySetting;
import com.torbevio.love.module.shop.ActivityShop;
import com.torbevio.love.module.task.ActivityTask;
import com.torbevio.love.module.wealth.ActivityBeans;
import com.torbevio.love.module.wealth.ActivityMineVip;

class SquareTabClickListener implements View.OnClickListener {

	final SquareTabFragment fragment;

	SquareTabClickListener(SquareTabFragment f) {
		this.fragment = f;
	}

	@Override
	public void onClick(View v) {
		 // Needs fragment.context, which the fragment sets in onCreate before its view is created.
		 switch (v.getId()) {
         // The vip and beans tiles are routed only here; ActivitySquare wires just six tiles of
         // the same layout.
         case R.id.layout_vip:
             Intent vipInfoIntent = new Intent(this.fragment.context, ActivityMineVip.class);
             this.fragment.startActivity(vipInfoIntent);

             break;
         case R.id.layout_beans:
             Intent beansIntent = new Intent(this.fragment.context, ActivityBeans.class);
             this.fragment.startActivity(beansIntent);

             break;
         case R.id.layout_charm_mall:
             Intent shopIntent = new Intent(this.fragment.context, ActivityShop.class);
             this.fragment.startActivity(shopIntent);

             break;
         case R.id.layout_heart:
        	 Intent heartIntent = new Intent(this.fragment.context, ActivityHeart.class);
             this.fragment.startActivity(heartIntent);

             break;
         case R.id.layout_task:
        	 Intent taskIntent = new Intent(this.fragment.context, ActivityTask.class);
             this.fragment.startActivity(taskIntent);

             break;
         // Help starts here without a user_id extra, while the help tile in ActivitySquare adds
         // one.
         case R.id.layout_help: {
             Intent helpIntent = new Intent(fragment.context, ActivityHelp.class);
             fragment.startActivity(helpIntent);
        	 break;
        
         }
         case R.id.layout_search: {
             Intent searchIntent = new Intent(fragment.context, ActivitySearchField.class);
             fragment.startActivity(searchIntent);
         }
             break;
         case R.id.layout_setting: {
             Intent settingIntent = new Intent(fragment.context, ActivitySetting.class);
             fragment.startActivity(settingIntent);
         }
             break;
         // layout_other opens ActivitySquare, the standalone screen built from the same layout.
         case R.id.layout_other:
             fragment.startActivity(new Intent(fragment.context, ActivitySquare.class));
         }
	}

}
