/*
 * Handles a tap on the photo gallery. If userInfo has a photo, it opens ActivityMinePhoto at the
 * tapped position with the full URL list and indexPerson's userId. Otherwise it shows the upload
 * hint.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.util.Logger;

class GalleryItemClickListener implements View.OnClickListener {
    final PersonPhotoFragment owner;

    GalleryItemClickListener(PersonPhotoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Logger.d(PersonPhotoFragment.TAG,
                "mIndexMine.hasPhoto()"
                        + owner.userInfo.hasPhoto());
        if (owner.userInfo.hasPhoto()) {
            Intent intent = new Intent();
            intent.setClass(owner.getActivity(), ActivityMinePhoto.class);
            // The tag is the Integer position set in GalleryAdapter.getView. The URL list has the
            // same order as photoList, so the position selects the same photo.
            intent.putExtra("position", (Integer) view.getTag());
            intent.putStringArrayListExtra("urls", owner.getPhotoUrls());
            intent.putExtra("user_id", owner.indexPerson.userId);
            owner.getActivity().startActivity(intent);
        } else {
            owner.showUploadHint();
        }
    }

}
