/*
 * Minimal base for form sections: it holds the root view that subclasses inflate into view, and
 * getView returns it. Both constructor arguments are ignored, and view stays null until a subclass
 * sets it.
 */
package com.torbevio.love.common.view;

import android.app.Activity;
import android.view.View;

/**
 * 信息填写视图的基类
 */
public class InfoSectionBase {

    View view;

    public InfoSectionBase(Activity activity, SubmitCallback callback) {
        view = null;
    }

    public View getView() {
        return view;
    }

}
