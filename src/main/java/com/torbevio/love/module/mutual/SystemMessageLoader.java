/*
 * Builds the system message list from local data. loadAll checks each known type code in a fixed
 * order, keeps a SystemMessageItem only for sections that have messages, and stores the result on
 * the fragment.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.IndexMineApi;

import java.util.ArrayList;

public class SystemMessageLoader extends LocalListLoader {

    final SystemMessageFragment fragment;

    public SystemMessageLoader(SystemMessageFragment fragment) {
        super(" MessageSystem");
        this.fragment = fragment;
    }

    @Override
    public ArrayList loadAll(Object parameters) {
        Logger.info(SystemMessageFragment.TAG, "loadCachedData");
        // Each load replaces fragment.dataList with a new list, so the fragment and the returned
        // value share one list; parameters is not used.
        fragment.dataList = new ArrayList<SystemMessageItem>();
        // The array order sets the row order, with -1000 first.
        int[] sysMessage = { -1000, 1, 2, 3, 4, 6, 7, 8, 13, 14 };
        for (int i = 0; i < sysMessage.length; i++) {
            if (IndexMineApi.getMessageSection(sysMessage[i], 0, null).messages.size() > 0) {
                SystemMessageItem item = new SystemMessageItem(fragment,
                        sysMessage[i]);
                fragment.dataList.add(item);
            }
        }
        Logger.debug(SystemMessageFragment.TAG,
                "loadCachedData, dataList " + fragment.dataList.size());
        return fragment.dataList;
    }


    @Override
    public ItemRenderer getViewHolder() {
        return new SystemMessageViewBinder(fragment);
    }


}
