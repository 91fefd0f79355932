package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.LongPreference;
import com.torbevio.love.common.util.ResultCallback;

import java.util.ArrayList;

/**
 * A list kept on the device: every item comes from loadAll, there is no server paging.
 */
abstract class LocalListLoader extends LongPreference {

    LocalListLoader(String prefName) {
        super(prefName);
    }

    @Override
    public ArrayList loadPage(int currentPage, Object parameters) {
        return null;
    }

    /**
     * The list is local, so a pull only resets the header: no server call, no network toast.
     */
    @Override
    public boolean setCallback(ResultCallback callback) {
        callback.onResult(null, true);
        return true;
    }
}
