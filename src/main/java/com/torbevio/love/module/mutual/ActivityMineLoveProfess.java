/*
 * Lists the love confessions the user has received, taken from conversation type 2, in one
 * pull-to-refresh page sorted by ChatTimeComparator. onCreate reads the session and conversation
 * before super.onCreate builds the page, then wires a header delete toggle and a bottom delete bar
 * that put the list into choice mode. The PageTracker is stopped on pause and on release, and
 * released when Back finishes the screen. The list sits in a static field so refreshIfOpen can
 * reload it from elsewhere.
 */
package com.torbevio.love.module.mutual;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.media.PageTracker;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.MyProgressBar;
import com.torbevio.love.common.util.PullListController;
import com.torbevio.love.common.view.ActivityPagerBase;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.ChatTimeComparator;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ActivityMineLoveProfess extends ActivityPagerBase {
    
    protected static final String TAG = ActivityMineLoveProfess.class.getSimpleName();
    private MineLoveProfessListLoader dataCallback;
    UserProfile currentUser;
    TabHost tabHost;
    private View backButton;
    private TextView deleteToggleButton;
    private TextView deleteAllButton;
    TextView deleteSelectedButton;
    private RelativeLayout deleteBar;
    boolean selectionMode;
    int pendingCount = 0;
    /**
     * toggleDeleteMode opens delete mode when either this list or otherItems has at least one
     * item.
     */
    ArrayList pendingItems;
    ArrayList otherItems;
    View contentView;
    View loadingView;
    MyProgressBar progressBar;
    public static MineLoveProfessListView listView;
    MineLoveProfessDeleteCallback receiver;
    PageTracker pageTracker;
    Conversation messageSession;
    public static boolean active = false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the page through createPages, so both values
        // are ready when the list is created.
        currentUser = LoveApplication.getInstance().getSession();
        messageSession = IndexMineApi.getMessageSection(2, 0, null);
        MobclickAgent.onEvent(this, "ActivityMineLoveProfess");
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.go_back);
        receiver = new MineLoveProfessDeleteCallback(this);
        deleteBar = (RelativeLayout) findViewById(R.id.layout_delete);
        deleteBar.setVisibility(View.GONE);
        deleteToggleButton = (TextView) findViewById(R.id.enable_delete);
        deleteToggleButton.setText("删除");
        deleteToggleButton.setOnClickListener(new MineLoveProfessRefreshClickListener(this));
        deleteAllButton = (TextView) findViewById(R.id.tv_delete_all);
        deleteAllButton.setOnClickListener(new MineLoveProfessPlayClickListener(this));
        deleteSelectedButton = (TextView) findViewById(R.id.tv_delete_selected);
        deleteSelectedButton.setOnClickListener(new MineLoveProfessDeleteClickListener(this));
        backButton.setOnClickListener(new MineLoveProfessCloseClickListener(this));
        pageTracker = new PageTracker(new MineLoveProfessProgressListener(this));
    }
    
    /**
     * Entering delete mode needs an item in pendingItems or otherItems. For example, with both
     * null it shows the toast, returns early and leaves selectionMode false.
     */
    final void toggleDeleteMode() {
        if (selectionMode) {
            deleteToggleButton.setText("删除");
            listView.endChoice();
            deleteBar.setVisibility(View.GONE);
        } else {
            if ((pendingItems == null || pendingItems.size() == 0) &&
                    (otherItems == null || otherItems.size() == 0)) {
                Toast.makeText(this, "没有可以删除的数据~~", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteToggleButton.setText("取消");
            deleteBar.setVisibility(View.VISIBLE);
            listView.startChoice(true,new MineLoveProfessSelectionListener(this));
        }
        selectionMode = !selectionMode;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        pageTracker.stop();
    }
    
    /**
     * Shows the content and hides the loading view and progress bar; showLoading does the reverse.
     * contentView, loadingView and progressBar must be assigned before either method is called.
     */
    public void initViews() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_love_profess;
    }

    @Override
    protected int[] getPageIds() {
        return new int[] { R.id.tv_title };
    }

    @Override
    protected List createPages() {
        List pages = new ArrayList();
        dataCallback = new MineLoveProfessListLoader(this, 0);
        listView = new MineLoveProfessListView(this, this, dataCallback);
        listView.setEmptyText("暂时还没有收到真情告白哦\n\n试试多展示几张靓照吧~~");
        listView.setSortComparator(new ChatTimeComparator());
        listView.setChoiceEnabled(true);
        Logger.log(TAG, "enableSelectionMode");
        pages.add(listView);
        return pages;
    }

    /**
     * The first visit refreshes with the second flag true, while a revisit passes false.
     */
    @Override
    protected void onPageFirstVisit(PullListController controller) {
        controller.refresh(true, true, null);
    }

    @Override
    protected void onPageRevisit(PullListController controller) {
        controller.refresh(true, false, null);
    }

    @Override
    protected void releaseResources() {
        pageTracker.stop();
        // The loader is released before dataCallback is dropped, because after that this activity
        // no longer holds a reference to reach it.
        dataCallback.getLoader().release();
        dataCallback = null;
        currentUser = null;
        tabHost = null;
        backButton = null;
        deleteToggleButton = null;
        deleteAllButton = null;
        deleteSelectedButton = null;
        deleteBar = null;
        contentView = null;
        loadingView = null;
        progressBar = null;
        pageTracker = null;
        listView = null;
        messageSession = null;
        receiver = null;
        super.releaseResources();
    }

    /**
     * In selection mode Back only leaves selection; otherwise Back releases the tracker before
     * finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (selectionMode && keyCode == KeyEvent.KEYCODE_BACK) {
            toggleDeleteMode();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            pageTracker.release();
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        JPushReceiver.cancelNotification(2);
    }

    /**
     * A no-op once releaseResources has cleared listView.
     */
    public static void refreshIfOpen() {
        if (listView != null)
            listView.refresh(true, false, null);
    }
    
}
