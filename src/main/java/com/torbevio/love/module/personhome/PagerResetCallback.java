/*
 * After a page of photos loads, moves the adapter to the last index of the old thumbnail list, for
 * example page 9 of 10, before thumbUrls is rebuilt.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.data.model.LoadCallback;

class PagerResetCallback implements LoadCallback
{
  final PhotoPagerAdapter adapter;

  PagerResetCallback(PhotoPagerAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onLoaded()
  {
    int index = this.adapter.owner.thumbUrls.size() - 1;
    this.adapter.resetToPosition(index);
  }
}
