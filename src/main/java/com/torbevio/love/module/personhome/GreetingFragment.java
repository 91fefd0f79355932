/*
 * Shows a clickable greeting view on another user's home page and sends that user a greeting when
 * it is tapped. sendGreeting first passes the recipient's id to ThrottleGuard and starts
 * GreetingSendTask only if tryAcquire succeeds. When refused, it only shows a toast.
 */
package com.torbevio.love.module.personhome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbevio.common.PageFragment;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;

public class GreetingFragment extends BasePersonHomeFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View greetingView = inflater.inflate(R.layout.module_personhome_fragment_greeting, container, false);
        greetingView.setOnClickListener(new GreetingClickListener(this));
        // No greeting button on one's own page
        if (this.userInfo.userId == this.indexPerson.userId) {
            greetingView.setVisibility(View.GONE);
        } else {
            greetingView.setVisibility(View.VISIBLE);
        }
        return greetingView;
    }

    @Override
    public void refreshView() {
    }

    final void sendGreeting() {
        if (ThrottleGuard.getInstance().tryAcquire(this.indexPerson.userId)) {
            // The fragment is passed both as the task's owner and as the container object handed
            // to ContainerAsyncTask.
            new GreetingSendTask(this, this).execute(new Void[0]);
        } else {
            AppHelper.showToast("打招呼太频繁可能会被对方认为是骚扰哦，先休息一会吧~~");
        }
    }

    /**
     * personIndex receives a user id here; loadPerson must run before createView, which compares
     * indexPerson with the session user.
     */
    public static PageFragment newInstance(PersonHomeFragment fragment, int personIndex) {
        GreetingFragment s = new GreetingFragment();
        s.personIndex = personIndex;
        s.personHomeFragment = fragment;
        s.loadPerson();
        return s;
    }
}
