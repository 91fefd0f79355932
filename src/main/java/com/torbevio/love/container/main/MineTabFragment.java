/*
 * Mine tab container with three paged tabs, whose title, icon and page arrays line up by index.
 * createView builds the base view, then hooks the beautify view to open help and installs this
 * tab's own page change listener.
 */
package com.torbevio.love.container.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.AutoSelectTabFragment;
import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.module.friend.FriendTabsPage;
import com.torbevio.love.module.personhome.PersonHomeFragment;
import com.torbevio.love.module.wealth.WealthFragment;

public class MineTabFragment extends AutoSelectTabFragment {

    /**
     * Log tag taken from the class's simple name.
     */
    protected static final String TAG = MineTabFragment.class.getSimpleName();
    View beautifyButton;

    @Override
    public String[] getTitles() {
        return new String[] {"主页", "财富", "觅友"};
    }

    @Override
    public int[] getIconIds() {
        return new int[] {R.drawable.header_person, R.drawable.header_wealth,
                R.drawable.header_friend };
    }

    @Override
    public PageFragment[] getFragments() {
        // Each call creates new page instances; the home page comes from a factory method, the
        // other two from constructors.
        return new PageFragment[] {PersonHomeFragment.createForCurrentUser(true),
                new WealthFragment(), new FriendTabsPage()};
    }

    @Override
    public int getLayoutId() {
        return R.layout.container_main_fragment_mine;
    }

    @Override
    public int getTabLayoutId() {
        return R.layout.container_main_tabview_header;
    }

    @Override
    public int getTabDrawableId() {
        return 0;
    }

    @Override
    public Bundle[] getFragmentArgs() {
        return null;
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle b) {
        Logger.d(TAG, "onCreateViewOnce");
        // The base view must exist before the beautify view can be looked up inside it.
        View v = super.createView(layoutInflater, rootView, b);
        beautifyButton = v.findViewById(R.id.beautify);

        beautifyButton.setOnClickListener(new HelpOpenClickListener(this));
        // Set on every createView call, so a rebuilt view gets a fresh listener bound to this
        // fragment.
        setOnPageChangeListener(new MainTabPageListener(this));

        return v;
    }

    @Override
    public void onSelected() {
        super.onSelected();
    }
}
