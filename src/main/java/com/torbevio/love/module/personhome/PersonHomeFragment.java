/*
 * Hosts a user's home page. It resolves the viewed user through PersonCache by id, fills eight
 * containers with child fragments in one transaction, and reloads the person's data on first
 * landing and on every page selection. Loading goes through indexPerson.loadAllInfo with a
 * PersonHomeDataListener, which tells each BasePersonHomeFragment child to refresh. References to
 * the center show and info children let callers push show updates, forward visibility and save
 * personal info, while activity results and selection go to every child. The user id and both
 * flags survive re-creation through saved state.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.PageFragment;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.LoadCallback;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

import java.util.List;

public class PersonHomeFragment extends PageFragment {
    private static final String TAG = PersonHomeFragment.class.getSimpleName();
    private View contentView;

    private PersonInfoFragment infoFragment;
    private CenterShowFragment centerShowFragment;
    private PersonPhotoFragment photoFragment;
    private GiftFragment giftFragment;

    /**
     * Starts as the session user; createForUser or the restored state replaces it with the cached
     * person.
     */
    private UserInfo indexPerson = LoveApplication.getInstance().getSession();
    // 是否是当前登录用户自身，默认为false
    private boolean isCurrentUser = false;

    /**
     * Handed to TitleFragment as its hidden argument, so true hides the title bar.
     */
    private boolean pendingVisible;

    public static PersonHomeFragment createForCurrentUser(boolean visible) {
        PersonHomeFragment f = PersonHomeFragment.createForUser(
                LoveApplication.getInstance().getSession().userId, visible);
        Logger.d(TAG, "newInstance(), f = " + f);
        return f;
    }

    public static PersonHomeFragment createForUser(int userId, boolean visible) {
        PersonHomeFragment f = new PersonHomeFragment();
        f.indexPerson = PersonCache.getInstance().getIndexPerson(userId);
        f.isCurrentUser = (userId == LoveApplication.getInstance().getSession().userId);
        f.pendingVisible = visible;
        Logger.d(TAG, "newInstance(userId), f = " + f);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created fragment gets the viewed person and its flags back from its saved state.
        if (savedInstanceState != null) {
            // Only the id is saved, so the person is looked up again in PersonCache; the keys
            // match onSaveInstanceState.
            indexPerson = PersonCache.getInstance().getIndexPerson(savedInstanceState.getInt("user_id"));
            isCurrentUser = savedInstanceState.getBoolean("is_current_user");
            pendingVisible = savedInstanceState.getBoolean("visible");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("user_id", indexPerson.userId);
        outState.putBoolean("is_current_user", isCurrentUser);
        outState.putBoolean("visible", pendingVisible);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(TAG, "onCreateViewOnce");
        View view = inflater.inflate(R.layout.module_personhome_fragment_personhome, container, false);
        contentView = view.findViewById(R.id.person_home_content);

        // The children are rebuilt whenever the view is created, and replace swaps out any
        // fragment already in a container.
        initChildFragments();

        Logger.log(TAG, "onCreateViewOnce, view = " + view);
        return view;
    }

    private void initChildFragments() {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();

        Logger.d(TAG, "mIndexPerson = " + indexPerson);
        Logger.d(TAG, "mIndexPerson = " + indexPerson.toString());

        // Every child receives the user id, which it stores as personIndex and resolves in its own
        // loadPerson.
        trans.replace(R.id.fragment_title, TitleFragment.newInstance(this, indexPerson.userId, pendingVisible));
        trans.replace(R.id.fragment_toolbar, ToolbarFragment.newInstance(this, indexPerson.userId));

        centerShowFragment = CenterShowFragment.newInstance(this, indexPerson.userId);
        trans.replace(R.id.fragment_center_show, centerShowFragment);

        photoFragment = PersonPhotoFragment.newInstance(this, indexPerson.userId);
        trans.replace(R.id.fragment_center_photo, photoFragment);

        giftFragment = GiftFragment.newInstance(this, indexPerson.userId);
        trans.replace(R.id.fragment_center_gift, giftFragment);

        infoFragment = PersonInfoFragment.newInstance(this, indexPerson.userId);
        trans.replace(R.id.fragment_center_personalinformation, infoFragment);

        trans.replace(R.id.fragment_center_contactinformation, ContactInfoFragment.newInstance(this, indexPerson.userId));
        trans.replace(R.id.fragment_greeting, GreetingFragment.newInstance(this, indexPerson.userId));

        // commit only schedules the transaction, so the children are attached after createView
        // returns, not during it.
        trans.commit();
        Logger.log(TAG, "PersonHome initView done");
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Without a view, initChildFragments has not run, so there are no children to notify.
        if (!hasView()) return;

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                BasePersonHomeFragment f = (BasePersonHomeFragment) fragment;
                f.onSelected();
            }
        }
    }

    @Override
    protected void onFirstLanded() {
        Logger.log(TAG, "onFirstLanded");
        refreshPersonInfo();
    }

    @Override
    public void onPageSelected() {
        Logger.log(TAG, "onPageSelected");
        refreshPersonInfo();
    }

    @Override
    public void onPause() {
        Logger.log(TAG, "onPause");
        super.onPause();
        // Refreshes the center show view on pause only while the page is actually visible.
        if (isReallyVisible()) {
            refreshView();
        }
    }

    @Override
    public void onTaskCleanup() {
        Logger.log(TAG, "doDestroy");
        super.onTaskCleanup();
    }

    /**
     * Does nothing while indexPerson is null. Otherwise isCurrentUser tells loadAllInfo whether
     * the own profile is loaded, and the listener fans the result out to the children.
     */
    private void refreshPersonInfo() {
        if (indexPerson != null) {
            indexPerson.loadAllInfo(isCurrentUser, this, new PersonHomeDataListener(this));
        }
    }

    /**
     * Each forwarder to centerShowFragment does nothing until initChildFragments has created that
     * child.
     */
    protected void updateShowItem(ActionCallback callback) {
        if (centerShowFragment != null) {
            centerShowFragment.updateShowItem(callback);
        }
    }

    protected void updateShowInfo(UserProfile userProfile) {
        if (centerShowFragment != null) {
            centerShowFragment.updateShowInfo(userProfile);
        }
    }

    protected void refreshView() {
        if (centerShowFragment != null) {
            centerShowFragment.refreshShowView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(TAG, "setUserVisibleHint, isVisibleToUser = " + isVisibleToUser);
        // Only the info child receives the visibility hint; the other children keep their own.
        if (infoFragment != null) {
            infoFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager manager = getChildFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        // Every result goes to every child, so each must ignore request codes it did not start.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean updatePersonalInfo(LoadCallback loadCallback) {
        // Returns false while the info child does not exist; otherwise returns whatever saveInfo
        // reports.
        return infoFragment != null ? infoFragment.saveInfo(loadCallback) : false;
    }
}
