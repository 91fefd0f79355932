/*
 * Supplies one PhotoFragment per thumbnail URL to the photo ViewPager. It tracks the live
 * fragments by position so the activity can reach the page currently shown. refreshPhotos loads
 * the next page of photos, and PagerResetCallback then calls resetToPosition. That call rebuilds
 * thumbUrls, redraws all pages and moves the pager.
 */
package com.torbevio.love.module.personhome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;

class PhotoPagerAdapter extends FragmentStatePagerAdapter
{
  final ActivityMinePhoto owner;
  private PhotoFragment currentFragment;
  /**
   * Maps each page position to its fragment; entries are added in getItem and dropped in
   * destroyItem.
   */
  private final HashMap fragments = new HashMap();

  public PhotoPagerAdapter(ActivityMinePhoto owner, FragmentManager fm)
  {
    super(fm);
    this.owner = owner;
  }

  // page count
  @Override
  public int getCount()
  {
    return this.owner.thumbUrls.size();
  }

  // POSITION_NONE, so every page is rebuilt when the data changes
  @Override
  public int getItemPosition(Object object)
  {
    return -2;
  }

  // creates the page fragment for a position
  @Override
  public Fragment getItem(int position)
  {
    // The position doubles as the fragment's resId, which the fragment later hands back to the
    // activity to load that photo.
    this.currentFragment = PhotoFragment.newInstance(position, this.owner.userId);
    this.fragments.put(Integer.valueOf(position), this.currentFragment);
    return this.currentFragment;
  }

  // destroys the page at a position
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    ((PhotoFragment)object).releasePhoto();
    this.fragments.remove(Integer.valueOf(position));
    super.destroyItem(container, position, object);
  }

  public PhotoFragment getFragmentAt(int position)
  {
    // Returns null for any position whose fragment the adapter does not currently hold.
    return (PhotoFragment)this.fragments.get(Integer.valueOf(position));
  }

  public synchronized void refreshPhotos()
  {
    this.owner.userInfo.loadPhotoNextPage(this, new PagerResetCallback(this));
  }

  protected void resetToPosition(int position)
  {
    // Does nothing when the activity has no pager.
    if (this.owner.pager != null)
    {
      // thumbUrls is rebuilt first, since getCount() reports its size as the page count.
      this.owner.thumbUrls = this.owner.buildThumbUrls();
      notifyDataSetChanged();
      this.owner.pager.setCurrentItem(position);
      // The label reads owner.position rather than the position argument.
      this.owner.imageNumView.setText(
    		  String.format("%d/%d", Integer.valueOf(this.owner.position + 1), Integer.valueOf(this.owner.userInfo.photoTotal)));
    }
  }
}
