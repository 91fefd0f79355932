package com.torbevio.love.module.personhome;

import android.support.v4.view.ViewPager;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.AuditItem;

/**
 * Keeps position, counter and photo info in step with the selected page, and fetches more photos
 * at the end.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener
{
  final ActivityMinePhoto owner;

  PhotoPageChangeListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  // scroll state changed
  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  // page scrolled
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  // page selected
  @Override
  public void onPageSelected(int position)
  {
    Logger.d(ActivityMinePhoto.TAG, "onPageSelected");
    this.owner.position = position;
    // For example, page index 2 of 10 photos reads "3/10".
    this.owner.imageNumView.setText(
    		String.format("%d/%d", Integer.valueOf(position + 1), Integer.valueOf(this.owner.userInfo.photoTotal)));

    this.owner.photoInfo = ((AuditItem)this.owner.userInfo.photoList.get(
      this.owner.position));

    this.owner.showPhotoInfo();

    // On the last loaded page, with fewer thumbs than photoTotal, the next batch is fetched. For
    // example, 10 thumbs and photoTotal 25: selecting page 9 triggers a refresh.
    if ((position == this.owner.thumbUrls.size() - 1) && 
      (position < this.owner.userInfo.photoTotal - 1))
      this.owner.adapter.refreshPhotos();
  }
}
