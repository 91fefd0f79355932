/*
 * Shows a person's photo section: a title with the photo count and score, a horizontally paged
 * gallery, an add button and a no-photo tip. createView builds the views, an image loader and the
 * GalleryAdapter, and wires up the click, touch and scroll listeners. refreshView then starts the
 * first page load or redraws the title. Photo data lives on indexPerson, which is shared with the
 * helper classes in this package; they reach directly into the package-private fields gallery,
 * galleryAdapter, imageLoader and photoPopup. Whether the add button and an empty gallery appear
 * depends on indexPerson being the same object as userInfo.
 */
package com.torbevio.love.module.personhome;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.viewpagerindicator.GalleryView;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.data.model.AuditItem;

import java.util.ArrayList;

public class PersonPhotoFragment extends BasePersonHomeFragment implements View.OnClickListener {
    static final String TAG = PersonPhotoFragment.class.getSimpleName();

    /**
     * Created in createView. GalleryAdapter and PhotoUploadCallback use it, so neither may run
     * before the view exists.
     */
    ImageLoaderHelper imageLoader;

    private View noPhotoTips;
    private View galleryContainer;
    private TextView photoInfoText;
    /**
     * Package-private so GalleryAdapter and the touch, scroll and upload helpers can drive it
     * directly.
     */
    GalleryView gallery;
    GalleryAdapter galleryAdapter;
    private View galleryLeftButton;
    private View galleryRightButton;
    private View addPhotoButton;
    private View photoTitleView;
    /**
     * Set only by newInstance. notifyIndexCleared does nothing while it is null.
     */
    private PersonHomeFragment indexInfo;
    private TextView goodValueText;
    /**
     * Kept so onActivityResult can pass results to the open popup. PhotoUploadCallback clears it
     * when an upload starts and again when it finishes.
     */
    protected SelectPhotoPopup photoPopup;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        View layout = inflater.inflate(R.layout.module_personhome_fragment_brief_photo, group, false);
        initViews(layout);

        imageLoader = new ImageLoaderHelper(getActivity());
        // Mode 2 and the default icon are set before the adapter requests any image.
        imageLoader.setCacheMode(indexPerson.getDefaultIcon(), 2);
        // The adapter copies the URL list here. Later changes to indexPerson.photoList reach it only
        // through reloadAndScrollToEnd.
        galleryAdapter = new GalleryAdapter(this);
        GalleryItemClickListener itemClickListener = new GalleryItemClickListener(this);
        gallery.setOnClickListener(itemClickListener);
        gallery.setGalleryViewItemAdapter(galleryAdapter);
        gallery.setOnTouchListener(new GalleryTouchListener(this));
        gallery.setOnScrollStopListner(new GalleryScrollListener(this));

        return layout;
    }

    private void initViews(View layout) {
        photoTitleView = layout.findViewById(R.id.layout_photo_title);
        photoTitleView.setOnClickListener(this);
        photoInfoText = (TextView) layout.findViewById(R.id.layout_photo_info);
        photoInfoText.setText("照片");

        galleryContainer = layout.findViewById(R.id.layout_photo_gallery);
        goodValueText = (TextView) layout.findViewById(R.id.good_value);
        noPhotoTips = layout.findViewById(R.id.layout_no_photo_tips);
        addPhotoButton = layout.findViewById(R.id.layout_photo_add);
        // Both branches hide the same three views, so the title, gallery and tip start hidden for
        // every user until refreshPhotoTitle sets them.
        if (userInfo.userId != indexPerson.userId) {
            photoTitleView.setVisibility(View.GONE);
            galleryContainer.setVisibility(View.GONE);
            noPhotoTips.setVisibility(View.GONE);
        } else {
            photoTitleView.setVisibility(View.GONE);
            galleryContainer.setVisibility(View.GONE);
            noPhotoTips.setVisibility(View.GONE);
        }
        gallery = (GalleryView) galleryContainer
                .findViewById(R.id.layout_photo_gallery_content);
        galleryLeftButton = galleryContainer.findViewById(R.id.layout_photo_gallery_left);
        galleryRightButton = galleryContainer
                .findViewById(R.id.layout_photo_gallery_right);

        // All four views go to this fragment's single onClick, which dispatches on view id.
        noPhotoTips.setOnClickListener(this);
        galleryLeftButton.setOnClickListener(this);
        galleryRightButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        addPhotoButton.findViewById(R.id.photo_status).setVisibility(View.GONE);
    }

    @Override
    public void refreshView() {
        // The first page load is started before needRefresh runs. needRefresh skips the title
        // while photoPage is 1 or a load is running; in that case the title appears when
        // GalleryRefreshCallback fires.
        galleryAdapter.refreshIfFirstPage();
        if (needRefresh()) {
            refreshPhotoTitle();
        }
    }

    private boolean needRefresh() {
        if (indexPerson.loadingPhoto) {
            Logger.d(TAG, "needRefresh, isLodingPhoto");
            return false;
        }
        if (indexPerson.photoPage == 1) {
            Logger.d(TAG, "needRefresh, mPhotoPage=1");
            return false;
        }

        return true;
    }

    /**
     * Reached from refreshView and from GalleryRefreshCallback after each page load. It always
     * shows the title, then re-evaluates which gallery views are visible.
     */
    final void refreshPhotoTitle() {
        photoInfoText.setText(String.format("照片（%d）", indexPerson.photoTotal));
        photoTitleView.setVisibility(View.VISIBLE);
        goodValueText.setText(indexPerson.score + "赞");
        updateGalleryVisibility();
    }

    /**
     * True only when no load runs and the adapter's URL count differs from indexPerson.photoList. Equal
     * counts are taken as unchanged, even if the entries differ.
     */
    private boolean needRefreshGallery() {
        if (indexPerson.loadingPhoto) {
            Logger.d(TAG, "needRefreshPhotoGallery, isLodingPhoto");
            return false;
        }

        // getCount is the size of the adapter's URL snapshot. For example, a snapshot of 10
        // against a photoList of 20 after a page load returns true.
        int curPhotoCount = galleryAdapter.getCount();
        int indexPhotoCount = indexPerson.photoList.size();
        if (curPhotoCount == indexPhotoCount) {
            Logger.d(TAG, "needRefreshPhotoGallery, curPhotoCount = "
                    + curPhotoCount);
            return false;
        }

        Logger.d(TAG, "needRefreshPhotoGallery, curPhotoCount = "
                + curPhotoCount);
        Logger.d(TAG, "needRefreshPhotoGallery, indexPhotoCount = "
                + indexPhotoCount);
        return true;
    }

    private void updateGalleryVisibility() {
        int indexPhotoCount = indexPerson.photoList.size();
        // Object identity, not a userId match: the add button and the empty gallery appear only
        // when indexPerson is the same object as userInfo.
        int visible = indexPerson == userInfo? View.VISIBLE : View.GONE;
        addPhotoButton.setVisibility(visible);
        // With an empty list, one's own page shows the empty gallery next to the add button, while
        // other people's pages show the no-photo tip instead.
        if (indexPhotoCount <= 0) {
            if (indexPerson == userInfo) {
                noPhotoTips.setVisibility(View.GONE);
                galleryContainer.setVisibility(View.VISIBLE);
            } else {
                noPhotoTips.setVisibility(View.VISIBLE);
                galleryContainer.setVisibility(View.GONE);
            }
        } else {
            galleryContainer.setVisibility(View.VISIBLE);
            noPhotoTips.setVisibility(View.GONE);
            // A gallery reload happens only on this non-empty path.
            if (needRefreshGallery())
                galleryAdapter.reloadAndScrollToEnd();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_photo_title:
                // The title opens the viewer at position 0, and only when photos exist. A null or
                // empty list ends the click here.
                if (indexPerson.photoList == null || indexPerson.photoList.size() == 0) {
                    return;
                }
                // The check is on userInfo's photo, not indexPerson's, so a viewer without a photo
                // of their own gets the upload hint.
                if (userInfo.hasPhoto()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ActivityMinePhoto.class);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("urls", getPhotoUrls());
                    intent.putExtra("user_id", indexPerson.userId);
                    getActivity().startActivity(intent);
                } else {
                    showUploadHint();
                }
                break;
            case R.id.layout_photo_gallery_left:
                gallery.pageScroll(View.FOCUS_LEFT);
                break;
            case R.id.layout_photo_gallery_right:
                gallery.pageScroll(View.FOCUS_RIGHT);
                // Right paging also starts the scroller task, as GalleryTouchListener does on
                // finger lift. Left paging does not.
                gallery.startScrollerTask();
                break;
            case R.id.layout_photo_add:
                showAddPhotoPopup();
                break;
            case R.id.layout_no_photo_tips:
                requestPhotoRefresh();
                break;
            default:
                break;
        }
    }

    private void requestPhotoRefresh() {
        // The fragment is passed both as the task's owner and as the container given to
        // ContainerAsyncTask.
        new PhotoRequestTask(this, this).execute(new Void[0]);
    }

    final void showUploadHint() {
        // Confirming runs UploadDialogClickListener, which dismisses the dialog and calls
        // notifyIndexCleared.
        new AlertDialog.Builder(getActivity()).setTitle("提示")
                .setMessage("有头像才有对象，请先上传自己的头像。")
                .setPositiveButton("上传", new UploadDialogClickListener(this))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, this + ",onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, this + ",onActivityResult mWindowSelectPicPopup = "
                + photoPopup);
        // The popup exists only from showAddPhotoPopup until the upload callback clears it.
        // Results that arrive outside that window go only to super.
        if (this.photoPopup != null) {
            this.photoPopup.onActivityResult(requestCode,
                    resultCode, data);
        }
    }

    /**
     * Order matches indexPerson.photoList, so one gallery position indexes both. Each URL is the item's
     * name field.
     */
    public ArrayList getPhotoUrls() {
        ArrayList urls = new ArrayList();
        for (int i = 0; i < indexPerson.photoList.size(); i++) {
            urls.add(((AuditItem) indexPerson.photoList.get(i)).name);
        }
        return urls;
    }

    /**
     * Passes null to updateShowItem on the parent home fragment.
     */
    protected void notifyIndexCleared() {
        if (indexInfo != null)
            indexInfo.updateShowItem(null);
    }

	protected void showAddPhotoPopup() {
        // Without a photo of one's own, the upload hint shows instead of the picker.
        if (!userInfo.hasPhoto()) {
            showUploadHint();
            return;
        }
        Logger.d(TAG, "addPhotos, mIndexMine.user_photo_list.size() =  " + userInfo.photoList.size());
        // The popup is created with 1 and a PhotoUploadCallback bound to this fragment. It is
        // anchored at the bottom centre of the personhome_breef_info view, which must exist in the
        // activity.
        this.photoPopup = BasePersonHomeFragment.createPageView(this,
                1, new PhotoUploadCallback(this));
        photoPopup.showAtLocation((View) getActivity().findViewById(R.id.personhome_breef_info),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public static PersonPhotoFragment newInstance(PersonHomeFragment indexInfo, int index) {
        // Fields are set before loadPerson runs, so it sees personIndex and indexInfo.
        PersonPhotoFragment fragment = new PersonPhotoFragment();
        fragment.personIndex = index;
        fragment.indexInfo = indexInfo;
        fragment.loadPerson();
        return fragment;
    }

}
