/*
 * Shows one user's photos full-screen in a swipeable pager, starting at the index given by the
 * "position" extra. onCreate looks up the person's UserInfo in PersonCache and builds thumbUrls
 * from photoList, one image URL per index. The pager adapter reads that list through getThumbUrl
 * and loads pages with loadPhoto and loadIcon. The shown controls depend on the viewer: on one's
 * own photos, delete, upload and audit status appear; on someone else's, chat and gift appear.
 * After photoList changes, reloadThumbs refills thumbUrls in place and refreshes the adapter.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.common.ViewPagerPlus;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AsyncTaskManager;
import com.torbevio.love.common.util.CustomTextView;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.AuditItem;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;

public class ActivityMinePhoto extends FragmentActivity {

    static final String TAG = ActivityMinePhoto.class.getSimpleName();
    /**
     * Owner of the shown photos, from the "user_id" extra; comparing it with loginUser.userId
     * selects own-photo mode.
     */
    int userId;
    ImageLoaderHelper thumbLoader;
    private ImageLoaderHelper iconLoader;
    ViewPagerPlus pager;
    /**
     * Index i holds the imageUrl of photoList item i; reloadThumbs refills this same list object
     * instead of replacing it.
     */
    ArrayList thumbUrls;
    TextView imageNumView;
    PhotoPagerAdapter adapter;
    /**
     * Starting index from the "position" extra, also read by ViewCommentClickListener to find the
     * photo to comment on.
     */
    int position;
    private View commentLayout;
    private View chatLayout;
    private View sendGiftLayout;
    View savePhotoLayout;
    private TextView commentNumView;
    private RelativeLayout commentNumLayout;
    RelativeLayout praiseLayout;
    private View goBackView;
    private View uploadView;
    private TextView photoStatusView;
    private CustomTextView praiseText;
    private View blankLayout1;
    private View blankLayout2;
    private View deleteLayout;
    /**
     * Holds the running LikeTask, if any; startLoadPhotos cancels it before starting another, so
     * at most one is tracked.
     */
    private AsyncTask loadTask = null;
    protected boolean loaded = false;
    SelectPhotoPopup selectPicPopup;
    UserInfo userInfo;
    UserProfile loginUser;
    /**
     * Photo at the starting position; showPhotoInfo reads its counts and flags.
     */
    AuditItem photoInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "ActivityMinePhoto");
        Intent intent = getIntent();
        // A missing extra opens the first photo.
        position = intent.getIntExtra("position", 0);
        userId = intent.getIntExtra("user_id", 0);
        userInfo = PersonCache.getInstance().getIndexPerson(userId);
        // Must be set before initViews, which compares it with userId to choose between the two
        // control layouts.
        loginUser = LoveApplication.getInstance().getSession();
        // The cache mode index falls back to the user's default icon when the extra is
        // missing.
        int img_id = intent.getIntExtra("default_iamge", userInfo.getDefaultIcon());
        // URLs are built before the adapter exists, so pager positions follow the order of
        // userInfo.photoList.
        thumbUrls = buildThumbUrls();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // The layout must be set before initViews, whose findViewById calls would return null
        // without it.
        setContentView(R.layout.activity_mine_photo);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        commentLayout.setOnClickListener(new ViewCommentClickListener(this));
        chatLayout.setOnClickListener(new PhotoChatClickListener(this));
        sendGiftLayout.setOnClickListener(new PhotoGiftClickListener(this));
        goBackView.setOnClickListener(new PhotoCloseClickListener(this));
        uploadView.setOnClickListener(new PhotoReloadClickListener(this));
        savePhotoLayout.setOnClickListener(new PhotoSaveClickListener(this));
        praiseLayout.setOnClickListener(new PhotoPraiseClickListener(this));
        deleteLayout.setOnClickListener(new PhotoDeleteClickListener(this));
        thumbLoader = new ImageLoaderHelper(this);
        // Both loaders use the same cache mode: thumbLoader draws full images and iconLoader draws
        // the _icon1 variants.
        thumbLoader.setCacheMode(img_id, 0);
        iconLoader = new ImageLoaderHelper(this);
        iconLoader.setCacheMode(img_id,
                0);
        adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        // The adapter is attached before setCurrentItem so the requested page exists when it is
        // selected.
        pager.setAdapter(adapter);
        pager.setPageMargin(80);
        pager.setCurrentItem(position);
        // The counter is built from position + 1 and photoTotal, not the list size; position 2
        // with photoTotal 5 shows "3/5".
        imageNumView.setText(String.format("%d/%d", position + 1, userInfo.photoTotal));
        pager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        // An empty photo list closes the activity instead of taking an item.
        if (userInfo.photoList.size() <= 0) {
            finish();
        } else {
            photoInfo = (AuditItem) userInfo.photoList.get(position);
        }
    }

    /**
     * Fills the overlay from photoInfo: priority is shown as the comment count, and its badge is
     * visible only above 0. sortOrder is shown as the praise count, with negatives shown as "0"
     * (-1 shows "0").
     */
    protected void showPhotoInfo() {
        Logger.debug(TAG, "showPhotoView, indexPersonPhoto.comment_num = "
                + photoInfo.priority);
        if (photoInfo.priority > 0) {
            commentNumLayout.setVisibility(View.VISIBLE);
        } else {
            commentNumLayout.setVisibility(View.INVISIBLE);
        }
        commentNumView.setText("" + photoInfo.priority);
        if (photoInfo.sortOrder < 0) {
            praiseText.setText("0");
        } else {
            praiseText.setText("" + photoInfo.sortOrder);
        }
        Logger.debug(TAG, "praise_en==" + photoInfo.visible);
        photoStatusView.setText(photoInfo.auditStatusText());
        praiseLayout.setVisibility(View.VISIBLE);
        // The photo_praise background is used only when visible is true and the photo belongs to
        // someone else; own photos always get photo_praised.
        if (photoInfo.visible && userId != loginUser.userId) {
            praiseLayout.setBackgroundResource(R.drawable.photo_praise);
        } else {
            praiseLayout.setBackgroundResource(R.drawable.photo_praised);
        }
    }

    /**
     * Rebuilds the URLs from userInfo's photos and finishes once none are left.
     */
    final void reloadThumbs() {
        if (userInfo.photoList.size() == 0) {
            finish();
        } else {
            // The list is cleared and refilled in place so getThumbUrl keeps reading the same
            // object, and notifyDataSetChanged makes the adapter redraw from it.
            thumbUrls.clear();
            for (int i = 0; i < userInfo.photoList.size(); i++) {
                thumbUrls.add(((AuditItem) userInfo.photoList.get(i)).imageUrl);
            }
            Logger.debug(TAG, "mThumbStrings.size()" + thumbUrls.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Logger.debug(TAG, "indexPersonPhoto.comment_num==" + photoInfo.priority);
        showPhotoInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the AsyncTaskManager tasks registered for this activity before the view
        // references are dropped.
        AsyncTaskManager.getInstance().cancelTasks(this);
        imageNumView = null;
        commentLayout = null;
        chatLayout = null;
        sendGiftLayout = null;
        savePhotoLayout = null;
        praiseText = null;
        blankLayout1 = null;
        blankLayout2 = null;
        goBackView = null;
        commentNumView = null;
        commentNumLayout = null;
        praiseLayout = null;
        deleteLayout = null;
        super.onDestroy();
    }

    final void startLoadPhotos() {
        if (loadTask != null) {
            // The running task is cancelled with interrupt allowed before being replaced.
            loadTask.cancel(true);
            loadTask = null;
        }
        // The praise button is disabled before the LikeTask starts, which blocks further taps on
        // it; this method does not enable it again.
        praiseLayout.setEnabled(false);
        loadTask = new LikeTask(this, this).execute(new Void[0]);
    }

    private void initViews() {
        pager = (ViewPagerPlus) findViewById(R.id.pager);
        pager.setPagingEnabled(true);
        imageNumView = (TextView) findViewById(R.id.image_num);
        commentLayout = findViewById(R.id.layout_comment);
        chatLayout = findViewById(R.id.layout_chat);
        sendGiftLayout = findViewById(R.id.layout_send_gift);
        savePhotoLayout = findViewById(R.id.layout_save_photo);
        photoStatusView = (TextView) findViewById(R.id.layout_photo_status);
        goBackView = findViewById(R.id.go_back);
        uploadView = findViewById(R.id.upload);
        deleteLayout = findViewById(R.id.layout_delete);
        commentNumView = (TextView) findViewById(R.id.comment_num);
        commentNumLayout = (RelativeLayout) findViewById(R.id.layout_comment_num);
        praiseLayout = (RelativeLayout) findViewById(R.id.lv_praise);
        praiseText = (CustomTextView) findViewById(R.id.tv_praise);
        // The comment badge starts hidden; showPhotoInfo later sets it to VISIBLE or INVISIBLE.
        commentNumLayout.setVisibility(View.GONE);
        blankLayout1 = (RelativeLayout) findViewById(R.id.layout_blank_1);
        blankLayout2 = (RelativeLayout) findViewById(R.id.layout_blank_2);
        // Own photos show delete, audit status, upload and the first blank spacer, and hide chat
        // and gift; someone else's photos get the reverse. blankLayout2 is left as the layout
        // defines it.
        if (userId == loginUser.userId) {
            chatLayout.setVisibility(View.GONE);
            sendGiftLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            blankLayout1.setVisibility(View.VISIBLE);
            photoStatusView.setVisibility(View.VISIBLE);
            uploadView.setVisibility(View.VISIBLE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
            sendGiftLayout.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            blankLayout1.setVisibility(View.GONE);
            photoStatusView.setVisibility(View.GONE);
            uploadView.setVisibility(View.GONE);
        }
    }

    public String getThumbUrl(int position) {
        // Throws IndexOutOfBoundsException for an index outside thumbUrls, so callers must stay
        // within the list size.
        return (String) thumbUrls.get(position);
    }

    public void loadPhoto(ImageView img, int position, ImageView errorImg) {
        // The listener gets the position and both image views, so it can handle the load result of
        // this exact page.
        PhotoLoadingListener listener = new PhotoLoadingListener(this,
                position, errorImg, img);
        thumbLoader.displayByUrlWithListener(getThumbUrl(position), img, listener);
    }

    public void loadIcon(ImageView img, int position) {
        // Replacing ".jpg" gives the small icon URL, for example "a.jpg" becomes "a_icon1.jpg".
        iconLoader.displayByUrl(
                getThumbUrl(position).replace(".jpg", "_icon1.jpg"), img);
    }

    public ArrayList buildThumbUrls() {
        // A new list on each call; reloadThumbs fills the existing list instead.
        ArrayList urls = new ArrayList();
        for (int i = 0; i < userInfo.photoList.size(); i++) {
            urls.add(((AuditItem) userInfo.photoList.get(i)).imageUrl);
        }
        return urls;
    }


    protected void showSelectPicPopup() {
        // The popup is kept in a field so onActivityResult can pass results on to it.
        selectPicPopup = new SelectPhotoPopup(this, 1,
                new PhotoCallback(this));
        selectPicPopup.showAtLocation(
                (View) findViewById(R.id.layout_bottom),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, this + ",onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, this + ",onActivityResult mWindowSelectPicPopup = " + selectPicPopup);
        // Results are forwarded only when a popup has been created; otherwise only the superclass
        // sees them.
        if (selectPicPopup != null) {
            selectPicPopup.onActivityResult(requestCode, resultCode, data);
        }
    }
}
