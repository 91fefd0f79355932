/*
 * Supplies the photo gallery's item views and count, and drives paged photo loading for
 * PersonPhotoFragment. refreshPhotos asks indexPerson for the next page, with a
 * GalleryRefreshCallback that makes the fragment redraw its title. That redraw calls
 * reloadAndScrollToEnd when the counts disagree, which takes a new URL snapshot and moves to the
 * first newly added item.
 */
package com.torbevio.love.module.personhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.data.model.AuditItem;

import java.util.ArrayList;

/**
 * Builds gallery item views from indexPerson.photoList. getCount() returns the size of a URL snapshot, which
 * can lag photoList until reloadAndScrollToEnd.
 */
class GalleryAdapter implements com.viewpagerindicator.GalleryItemAdapter {
    final PersonPhotoFragment owner;
    private ArrayList urls;

    public GalleryAdapter(PersonPhotoFragment fragment) {
        owner = fragment;
        urls = fragment.getPhotoUrls();
    }

    /**
     * Loads only while photoPage is 1, so refreshView triggers just the first load. Later pages
     * are requested when the gallery scrolls to its right edge.
     */
    public void refreshIfFirstPage() {
        if (owner.indexPerson.photoPage == 1)
            refreshPhotos();
    }

    @Override
    public View getView(int position) {
        View view = View.inflate(owner.gallery.getContext(),
                R.layout.module_personhome_briefphoto_item, null);
        ImageView imageView = (ImageView) view
                .findViewById(R.id.image);
        // Items come from photoList while the count comes from urls, so position must be valid for
        // both. The two agree once reloadAndScrollToEnd has run.
        AuditItem photoItem = (AuditItem) owner.indexPerson.photoList
                .get(position);
        owner.imageLoader.displayByUrlStub(photoItem.name, imageView, owner.indexPerson.getDefaultIcon());
        view.setTag(position);
        TextView statusView = (TextView) view
                .findViewById(R.id.photo_status);
        // Audit status shows only on one's own page, where indexPerson is the same object as
        // userInfo, and only for items whose auditState is not "1", compared without regard to
        // case.
        if (owner.userInfo == owner.indexPerson) {
            if (!photoItem.auditState.equalsIgnoreCase("1")) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setText(photoItem.auditStatusText());
            } else {
                statusView.setVisibility(View.GONE);
            }
        } else {
            statusView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public int getDividerResId() {
        return 0;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * synchronized serializes calls on this adapter, which come from refreshView and from the
     * scroll listener.
     */
    public synchronized void refreshPhotos() {
        owner.indexPerson.loadPhotoNextPage(this, new GalleryRefreshCallback(this));
    }

    protected void reloadAndScrollToEnd() {
        // The old count becomes the index of the first appended photo. For example, with 10 URLs
        // before and 20 after, the gallery moves to item 10.
        int position = urls.size();
        urls = owner.getPhotoUrls();
        if (owner.gallery != null) {
            owner.gallery.updateItems();
            owner.gallery.setCurrentItem(position);
        }
    }

}
