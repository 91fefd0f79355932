package com.torbevio.love.common.util;

import android.os.AsyncTask;

import com.torbevio.love.api.IndexMineApi;

 /**
  * Counts the share mission and fetches the gold info off the main thread, then shows the result.
  */
 class ShareTask extends AsyncTask<Void, Void, Integer>
{
	final ShareListener listener;
	
	 ShareTask(ShareListener shareListener)
	{
		listener = shareListener;
	}	
	@Override
	protected Integer doInBackground(Void... params)
	{
		IndexMineApi.updateShareMissionRate();
		return IndexMineApi.fetchGoldInfo();
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		showResult(result);
	}

	protected void showResult(Integer result)
	{
		// A null result shows nothing. A code of 0 counts as success, and shareMissionFlag 1 picks the
		// reward message.
		if (result != null)
		{
			int code = result.intValue();
			if(code == 0)
			{
				if(IndexMineApi.getIndexMine().shareMissionFlag == 1)
				{
					AppHelper.showToast("分享成功，获得了10个相思豆的奖励哟~~");
				}else
				{
					AppHelper.showToast("分享成功");
				}

			}else{
				AppHelper.showToast("分享失败，请重新尝试 ！");
			}
		}
	}
}
