/*
 * Shows one category of messages, such as gifts, new followers, visitors or comments, chosen by
 * the "mutual_type" extra. The type picks the header title and header button in setupHeader and
 * becomes the list loader's key in createPages. onResume refreshes the list, cancels the type's
 * notification, zeroes unread state and updates the main badge. A header toggle switches a delete
 * mode that swaps "删除" and "取消", shows a bottom bar and puts the list into choice mode. The list
 * is held in a static field so initViews can refresh it from elsewhere.
 */
package com.torbevio.love.module.mutual;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.view.ActivityPagerBase;
import com.torbevio.love.common.view.SelectPhotoPopup;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityMessageSystemPage extends ActivityPagerBase {
    
    static final String TAG = ActivityMessageSystemPage.class.getSimpleName();
    int mutualType;
    /**
     * Static so that initViews can reach the open page. It is cleared in releaseResources, after
     * which initViews does nothing.
     */
    public static MessageSystemListView listView;
    MessageSystemDeleteCallback mutualHelper;
    private SelectPhotoPopup photoRequestPopup;
    SelectPhotoPopup photoUploadPopup;
    UserProfile currentUser;
    /**
     * showPhotoPopup sets this to 1. onActivityResult forwards a result to a popup according to
     * this value.
     */
    int popupMode = 1;
    private TextView deleteToggleButton;
    private TextView deleteAllButton;
    TextView deleteSelectedButton;
    private RelativeLayout deleteBar;
    /**
     * True while the list is in choice mode. toggleDeleteMode flips it, and onKeyDown reads it to
     * decide what Back does.
     */
    boolean selectionMode;
    int pendingCount = 0;
    /**
     * toggleDeleteMode refuses to enter delete mode while this is null or empty.
     */
    ArrayList selectedMessages;
    private MessageSystemPushReceiver deleteReceiver;
    Handler handler = new PhotoHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no extra the type is 0, which takes the default "系统通知" header. Read before
        // super.onCreate, whose createPages keys the list cache by this type.
        mutualType = getIntent().getIntExtra("mutual_type", 0);
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "ActivityMessageSystemPage");
        mutualHelper = new MessageSystemDeleteCallback(this);
        setupHeader();
        // Only type 1 listens for pushes, and releaseResources unregisters under the same test so
        // registration and removal stay paired.
        if (mutualType == 1)
            registerDeleteReceiver();
    }

    /**
     * Fetches this type's conversation with id 0 and no callback, zeroes its unread count, and
     * saves each message whose readState goes from 1 to 0.
     */
    private void markMessagesRead() {
        Conversation session = IndexMineApi.getMessageSection(mutualType, 0, null);
        session.unreadCount = 0;
        MutualInfoTable dao = new MutualInfoTable();
        Iterator i = session.messages.iterator();
        while (i.hasNext()) {
            ChatMessage2 message = (ChatMessage2) i.next();
            if (message.readState == 1) {
                message.readState = 0;
                dao.saveMutualInfoById(message);
            }
        }
    }
    
    /**
     * Only types 4, 6 and 7 show the header button, each with its own action. Type -1000 gets the
     * same title as an unlisted type.
     */
    private void setupHeader() {
        TextView button = (TextView) findViewById(R.id.button);
        TextView titleText = (TextView) findViewById(R.id.page_header_title);
        switch (mutualType) {
            case -1000:
                titleText.setText("系统通知");
                button.setVisibility(View.GONE);
                break;
            case 1:        
                titleText.setText("收到礼物");
                button.setVisibility(View.GONE);
                break;
            case 3:        
                titleText.setText("涨粉了");
                button.setVisibility(View.GONE);
                break;
            case 4:
                titleText.setText("心动");
                button.setText("我也要心动");
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new HeartClickListener(this));
                break;
            case 6:
                titleText.setText("求靓照");
                button.setText("晒靓照");
                button.setVisibility(View.VISIBLE);
                // Only this case sets currentUser and builds both popups; for the other types they
                // stay null, which onActivityResult checks before forwarding.
                currentUser = LoveApplication.getInstance().getSession();
                photoRequestPopup = new SelectPhotoPopup(this, 1, new PhotoUploadCallback(this));
                photoUploadPopup = new SelectPhotoPopup(this, 0,new PortraitUploadCallback(this));
                button.setOnClickListener(new PhotoPopupClickListener(this));
                break;
            case 7:
                titleText.setText("求宣言");
                button.setText("录宣言");
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new LoveVoiceClickListener(this));
                break;
            case 8:
                titleText.setText("访客");
                button.setVisibility(View.GONE);
                break;
            case 13:
                titleText.setText("评论");
                button.setVisibility(View.GONE);
                break;
            case 14:
                titleText.setText("靓照获赞");
                button.setVisibility(View.GONE);
                break;
            default:
                titleText.setText("系统通知");
                button.setVisibility(View.GONE); 
                break;
        }
        
        // enable_delete is fetched again below as deleteToggleButton. Its later setOnClickListener
        // replaces this listener, because a view keeps only one click listener.
        TextView titleRight = (TextView) findViewById(R.id.enable_delete);
        titleRight.setOnClickListener(new MessageSystemNoopClickListener(this));
        
        View closeBtn = findViewById(R.id.go_back);
        closeBtn.setOnClickListener(new MessageSystemCloseClickListener(this));
        
        deleteBar = (RelativeLayout) findViewById(R.id.layout_delete);
        deleteBar.setVisibility(View.GONE);
        
        deleteToggleButton = (TextView) findViewById(R.id.enable_delete);
        deleteToggleButton.setText("删除");
        deleteToggleButton.setOnClickListener(new MessageSystemRefreshClickListener(this));
        
        deleteAllButton = (TextView) findViewById(R.id.tv_delete_all);
        deleteAllButton.setOnClickListener(new MessageSystemLoadMoreClickListener(this));
        
        deleteSelectedButton = (TextView) findViewById(R.id.tv_delete_selected);
        deleteSelectedButton.setOnClickListener(new DeleteClickListener(this));
    }
    
    /**
     * Leaving delete mode always succeeds. Entering it returns early with a toast when
     * selectedMessages is null or empty, so in that case selectionMode is not flipped.
     */
    final void toggleDeleteMode() {
        if (selectionMode) {
            deleteToggleButton.setText("删除");
            listView.endChoice();
            deleteBar.setVisibility(View.GONE);
        } else {
            if (selectedMessages == null || selectedMessages.size() == 0) {
                Toast.makeText(this, "没有可以删除的数据~~", Toast.LENGTH_SHORT).show();
                return;
            }
            deleteToggleButton.setText("取消");
            deleteBar.setVisibility(View.VISIBLE);
            listView.startChoice(true,new MessageSystemSelectionListener(this));
        }
        selectionMode = !selectionMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_mutual_activity_message_system_page;
    }

    @Override
    protected int[] getPageIds() {
        return new int[] { R.id.tv_title };
    }

    @Override
    protected List createPages() {
        List pages = new ArrayList();
        // The type becomes the loader's string key; for example, type 6 gives "6".
        MessageSystemListLoader loader = new MessageSystemListLoader(this, "" + mutualType);
        listView = new MessageSystemListView(this, this, loader);
        listView.setEmptyText("没有相应消息~~");
        listView.setChoiceEnabled(true);
        listView.setSortComparator(new MessageSystemTimeComparator(this));
        pages.add(listView);
        return pages;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, not only the first.
        listView.refresh(true, false, null);
        // Of all the types, only 1 and -1000 have a notification cancelled here.
        if (mutualType == 1)
            JPushReceiver.cancelNotification(1);
        if (mutualType == -1000)
            JPushReceiver.cancelNotification(-1000);
        markMessagesRead();
        ActivityMain.updateMessageBadge();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Cancelled or failed results are passed neither to a popup nor
        // to super.
        if (resultCode == -1) {
            if (photoRequestPopup != null && popupMode == 1)
                photoRequestPopup.onActivityResult(requestCode, resultCode, data);
            if (photoRequestPopup != null && popupMode == 0)
                photoUploadPopup.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void showPhotoPopup() {
        popupMode = 1;
        // Anchors the popup to the page's root view, at the bottom and horizontally centred.
        photoRequestPopup.showAtLocation((View) findViewById(R.id.module_mutual_activity_message_system_page), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shown instead of the photo popup when the user has no photo. The "上传" button's listener
     * receives this page.
     */
    final void showNoPortraitDialog() {
        (new AlertDialog.Builder(this)).setTitle("提示")
                .setMessage("有头像才有对象，请先上传自己的头像。").setPositiveButton("上传", new PopupDismissListener(this))
                .show();
    }
    
    @Override
    protected void releaseResources() {
        // Matches the type-1 test in onCreate, so only a receiver that was registered is
        // unregistered.
        if (mutualType == 1)
            unregisterDeleteReceiver();
        listView = null;
        photoRequestPopup = null;
        photoUploadPopup = null;
        currentUser = null;
        deleteToggleButton = null;
        deleteAllButton = null;
        deleteSelectedButton = null;
        deleteBar = null;
        mutualHelper = null;
        super.releaseResources();
    }

    /**
     * Static, and a no-op when no page currently holds a list.
     */
    public static void initViews() {
        if (listView != null)
            listView.refresh(true, false, null);
    }

    /**
     * While selecting, Back leaves selection mode and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (selectionMode && keyCode == KeyEvent.KEYCODE_BACK) {
            toggleDeleteMode();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void registerDeleteReceiver() {
        // Kept in deleteReceiver so that unregisterDeleteReceiver removes the same object.
        deleteReceiver = new MessageSystemPushReceiver(this);
        JPushReceiver.registerReceiver(this, deleteReceiver, 1000);
    }

    public void unregisterDeleteReceiver() {
        unregisterReceiver(deleteReceiver);
    }

}
