/*
 * Shares state and refresh hooks among the child fragments of a person's home page. Each child
 * keeps the viewed user's id in personIndex, resolves it through PersonCache in loadPerson, and
 * keeps the session as userInfo for own-page checks. Subclasses implement refreshView. It runs
 * when the page resumes with the person's info already loaded, or when PersonHomeDataListener
 * reports the data ready through onDataReady. personIndex survives re-creation through the
 * saved-state bundle, and loadPerson then runs again.
 */
package com.torbevio.love.module.personhome;

import android.os.Bundle;

import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

public abstract class BasePersonHomeFragment extends PageFragment {

    private static final String TAG = BasePersonHomeFragment.class.getSimpleName();
    /**
     * Holds the viewed user's id, not a position: PersonHomeFragment passes indexPerson.userId
     * here, and loadPerson uses it as the PersonCache key.
     */
    protected int personIndex;
    /** 显示用户的上一层容器 */
    protected PersonHomeFragment personHomeFragment;
    /**
     * Starts as the session user until loadPerson replaces it with the cached person for
     * personIndex.
     */
    protected UserInfo indexPerson = LoveApplication.getInstance().getSession();
    /**
     * Subclasses compare its userId with indexPerson.userId to tell whether the page shows the
     * logged-in user.
     */
    protected UserProfile userInfo = LoveApplication.getInstance().getSession();

    public abstract void refreshView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created fragment gets personIndex back from its saved state.
        if (savedInstanceState != null) {
            this.personIndex = savedInstanceState.getInt("person_index");
            loadPerson();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putInt("person_index", this.personIndex);
    }

    @Override
    protected void onFirstLanded() {

    }

    @Override
    public void onPageResumed() {
        Logger.d(TAG, this + ", onPageResumed");
        // Skips the refresh while the person's info is still loading; onDataReady refreshes once
        // it arrives.
        if (indexPerson.isInfoLoaded()) {
            refreshView();
        }
    }

    public void loadPerson() {
        this.indexPerson = PersonCache.getInstance().getIndexPerson(this.personIndex);
        this.userInfo = LoveApplication.getInstance().getSession();
    }

    /**
     * Creates the photo selection popup for mode 0 or 1; returns null for any other mode.
     */
    public static SelectPhotoPopup createPageView(BasePersonHomeFragment fragment, int position, UploadCallback callback) {
        SelectPhotoPopup pop = null;
        switch (position) {
            case 0:
                pop = new SelectPhotoPopup(fragment, 0, callback);
                break;
            case 1:
                pop = new SelectPhotoPopup(fragment, 1, callback);
                break;
            default:
                break;
        }
        return pop;
    }

    public boolean isDataLoaded() {
        return this.indexPerson.isInfoLoaded();
    }

    /**
     * PersonHomeDataListener calls this on every BasePersonHomeFragment child after
     * PersonHomeFragment's load finishes.
     */
    public void onDataReady() {
        Logger.d(TAG, "setDataReady");
        refreshView();
    }
}
