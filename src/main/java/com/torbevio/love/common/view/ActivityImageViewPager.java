/*
 * Abstract base for a swipeable pager of drawable images with a row of indicators. A subclass
 * supplies the layout and calls setImages with drawable resource ids. That builds one clickable
 * ImageView per id, then initPager adds one indicator per image to ll_indicators, attaches an
 * ImagePagerAdapter and ImagePageChangeListener to image_viewpager, and shows page 0. The lists
 * and drawables are package-visible, and bindImage and bindIndicator are abstract hooks subclasses
 * implement.
 */
package com.torbevio.love.common.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbevio.common.ViewPagerPlus;
import com.torbevio.love.R;
import com.torbevio.love.common.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ActivityImageViewPager extends ActivityBase {
  List imageViews = new ArrayList();
  List indicatorViews = new ArrayList();
  private ViewPagerPlus viewPager;
  /**
   * -2 is LayoutParams.WRAP_CONTENT for both width and height, and this one object is shared by
   * every image view.
   */
  private LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-2, -2);
  private LinearLayout indicatorLayout;
  /**
   * Shared by all indicators, so the margin set in initIndicators applies to every one of them.
   */
  private LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(-2, -2);
  private ImagePagerAdapter pagerAdapter;
  private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;
  Drawable indicatorDrawable;
  Drawable indicatorNowDrawable;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
  }

  protected abstract int getLayoutId();

  protected void setImages(List images) {

    // An empty list builds nothing and never sets up the pager. A second call appends to the
    // existing lists and runs the setup again.
    if (images.size() > 0) {
      for (int i = 0; i < images.size(); i++) {
      
        // Each element must be an Integer drawable id; any other type throws ClassCastException
        // here.
        int image = (Integer) images.get(i);
        ImageView item = new ImageView(this);
        item.setLayoutParams(imageParams);
        item.setBackgroundResource(image);
        item.setOnClickListener(new ImagePagerClickListener(this, i));
        imageViews.add(item);
      }
      initPager();
    }
  }

  private void initPager() {
    // Indicators are created first because they are counted from imageViews, which setImages has
    // already filled.
    initIndicators();
    viewPager = (ViewPagerPlus) findViewById(R.id.image_viewpager);
    viewPager.setPagingEnabled(true);
    pagerAdapter = new ImagePagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);
    pageChangeListener = new ImagePageChangeListener(this);
    viewPager.setOnPageChangeListener(pageChangeListener);
    // Called directly because setCurrentItem(0) on a pager already at 0 does not report a page
    // change, so page 0 would get no initial selection callback.
    pageChangeListener.onPageSelected(0);
    viewPager.setCurrentItem(0);
  }

  private void initIndicators() {

    indicatorDrawable = getResources().getDrawable(R.drawable.page_indicator_style);
    indicatorNowDrawable = getResources().getDrawable(R.drawable.page_indicator_now_style);
    indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicators);
    // A 10 dp left margin converted to pixels, applied to every indicator, including the first.
    indicatorParams.setMargins(NetworkUtil.dipToPx(this, 10.0F), 0, 0, 0);
    for (int i = 0; i < imageViews.size(); i++) {
      ImageView indicator = new ImageView(this);
      indicator.setScaleType(ImageView.ScaleType.MATRIX);
      indicator.setLayoutParams(indicatorParams);

      indicatorViews.add(indicator);
      indicatorLayout.addView(indicator);
    }

  }

  protected abstract void bindImage(int position, ImageView imageView);

  protected abstract void bindIndicator(int position, ImageView imageView);
}
