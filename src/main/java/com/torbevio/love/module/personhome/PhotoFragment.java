/*
 * Shows one page of the photo viewer. It inflates an image view and an icon view, then asks a
 * hosting ActivityMinePhoto to load the photo and icon for its page index. The adapter creates it
 * through newInstance and frees its image through releasePhoto when the page is destroyed.
 * savePhoto hands the gallery write to SavePhotoTask, which calls back into getRealPath to turn
 * the stored image's URI into a file path.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.common.image.ImageRecycler;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.UserInfo;

public class PhotoFragment extends PageFragment
{
  private static final String TAG = PhotoFragment.class.getSimpleName();
  /**
   * Holds the pager position that the adapter passes to newInstance.
   */
  private int resId;
  private ImageView iconView;
  /**
   * Static, so every instance shares one value, replaced on each newInstance call with the cached
   * person for the given user id.
   */
  private static UserInfo userInfo;
  private int userId;
  ImageView photoView;

  public static PhotoFragment newInstance(int resId, int userId)
  {
    PhotoFragment fragment = new PhotoFragment();
    userInfo = PersonCache.getInstance().getIndexPerson(userId);

    fragment.userId = userId;

    Bundle args = new Bundle();
    args.putInt("resId", resId);
    // Only resId travels through the arguments bundle; userId is set directly as a plain field.
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Falls back to -1 when getArguments() returns null.
    this.resId = (getArguments() != null ? getArguments().getInt("resId") : -1);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.activity_mine_photo_fragment, container, false);

    this.photoView = ((ImageView)view.findViewById(R.id.image_src));
    this.iconView = ((ImageView)view.findViewById(R.id.image_icon));

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // Under any other host activity nothing is loaded and both views stay empty.
    if (ActivityMinePhoto.class.isInstance(getActivity())) {
      ((ActivityMinePhoto)getActivity()).loadPhoto(this.photoView, this.resId, this.iconView);
      ((ActivityMinePhoto)getActivity()).loadIcon(this.iconView, this.resId);
    }
  }

  @Override
  protected void onFirstLanded()
  {
  }

  public void releasePhoto()
  {
    // Recycles the shown bitmap and drops the view reference; the adapter calls this when the page
    // is destroyed.
    ImageRecycler.recycle(this.photoView);
    this.photoView.setImageDrawable(null);
    this.photoView = null;
  }

  public void savePhoto(Context context, boolean loaded)
  {
    // The loaded flag comes from the caller. While it is false, only a toast is shown and no task
    // starts.
    if (loaded) {
      Dialog progressDialog = AppHelper.showLoading(context, null, true);

      new SavePhotoTask(this, progressDialog, context, 
        progressDialog).execute(new Void[0]);
    } else {
      AppHelper.showToast("照片加载中，请稍后再试~~");
    }
  }

  String getRealPath(Context context, Uri uri)
  {
    String filePath = null;

    if (uri != null) {
      Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

      if (cursor != null)
      {
        try
        {
          // A path comes back only when the query yields exactly one row. A null uri, a null
          // cursor or any other row count gives null, and the finally block closes the cursor in
          // every case.
          if ((cursor.getCount() == 1) && (cursor.moveToFirst()))
            filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        finally
        {
          cursor.close();
        }
      }
    }

    return filePath;
  }
}
