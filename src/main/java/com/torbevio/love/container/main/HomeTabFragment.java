/*
 * Home tab container with four paged tabs, supplying the titles, header icons, pages and layouts
 * that AutoSelectTabFragment asks for. The three arrays line up by index, so entry i of each
 * describes the same tab, and their lengths must stay equal.
 */
package com.torbevio.love.container.main;

import android.os.Bundle;

import com.torbevio.common.AutoSelectTabFragment;
import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.module.match.DestinyWaitFragment;
import com.torbevio.love.module.match.GpsTipsFragment;
import com.torbevio.love.module.match.HotSearchFragment;
import com.torbevio.love.module.match.MatchFragment;

public class HomeTabFragment extends AutoSelectTabFragment {

    @Override
    public String[] getTitles() {
        return new String[] {"缘分", "附近", "最新", "热门"};
    }

    @Override
    public int[] getIconIds() {
        return new int[] {R.drawable.header_destiny, R.drawable.header_nearby,
                        R.drawable.header_new, R.drawable.header_hot};
    }

    @Override
    public PageFragment[] getFragments() {
        // Each call creates fresh page instances, so two calls return distinct pages rather than
        // shared ones.
        return new PageFragment[] {new MatchFragment(), new GpsTipsFragment(),
                        new DestinyWaitFragment(), new HotSearchFragment()};
    }

    @Override
    public int getLayoutId() {
        return R.layout.container_main_fragment_home;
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

}
