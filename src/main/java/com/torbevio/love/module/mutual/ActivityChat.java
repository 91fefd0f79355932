/*
 * Runs a one-to-one chat with a single friend. onCreate looks the friend up from the "user_id"
 * extra, takes that friend's conversation from IndexMineApi and shows its messages through
 * ChatListAdapter. Each resume and each onResult callback clears unread flags, persists them
 * through MutualInfoTable and then redraws. sendMessage validates the text, appends a new
 * ChatMessage2 to the conversation and hands it to SendMessageTask. A static instance reference
 * lets other code ask whether a chat is open or close it, and releaseResources clears that
 * reference.
 */
package com.torbevio.love.module.mutual;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.common.ViewPagerPlus;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.thirdparty.JPushReceiver;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.api.ActionCallback;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.cache.MutualInfoTable;
import com.torbevio.love.network.constants.FaceResources;
import com.torbevio.love.data.model.ChatMessage2;
import com.torbevio.love.data.model.Conversation;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ActivityChat extends AsyncTaskComponent.AsyncTaskActivity implements ActionCallback {
    
    static final String TAG = ActivityChat.class.getSimpleName();
    UserInfo friend;
    UserProfile currentUser;

    ImageLoaderHelper imageLoader;
    private ImageView leftUserIcon;
    private ImageView rightUserIcon;
    private TextView messagePairText;

    ListView chatList;
    EditText chatInput;
    TextView sendButton;
    private TextView nicknameText;
    private View goBackButton;
    private View messageInputTypeView;
    ViewPagerPlus facePager;
    View pageSelectView;
    /**
     * Holds the same list object as messageSession.messages, assigned in onCreate.
     * markMessagesRead and updatePayStatus walk it directly.
     */
    ArrayList messages;
    private MessageReceiver newMessageReceiver;
    private Conversation messageSession;
    ChatListAdapter messageAdapter;
    View messagePairView;
    /**
     * Looked up or created for the friend and current-user pair at the end of onCreate. Its extra
     * text drives the pair panel in showPairMessage.
     */
    ChatMessage2 pairMessage;
    MutualInfoTable messageDao;
    private View showHomePageView;
    private GridView faceGridPage1;
    private GridView faceGridPage2;
    private GridView faceGridPage0;
    ArrayList<View> faceGrids;
    ImageView page0Select;
    ImageView page1Select;
    ImageView page2Select;
    /**
     * Created lazily by scheduleScrollReset and cancelled in releaseResources.
     */
    private Timer scrollTimer;
    /**
     * Points to the most recently created or resumed chat. It is static so isAlive and
     * finishIfAlive work without a reference to the activity.
     */
    private static ActivityChat instance;
    
    public static boolean isAlive() {
        return instance != null;
    }
    
    /**
     * Does nothing when no chat activity is registered.
     */
    public static void finishIfAlive() {
        if (instance != null)
            instance.finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "openMessage");
        Logger.log(TAG, "onCreate");
        instance = this;
        // The friend must already be in PersonCache, because the next line dereferences friend and
        // would throw on null.
        int userId = getIntent().getExtras().getInt("user_id");
        currentUser = LoveApplication.getInstance().getSession();
        friend = PersonCache.getInstance().getIndexPerson(userId);
        Logger.debug(TAG, "mIndexFriend = " + friend.toString());
        // This activity is passed as the ActionCallback, so results for this conversation arrive
        // in onResult.
        messageSession = IndexMineApi.getMessageSection(0, friend.userId, this);
        messages = messageSession.messages;
        messageDao = new MutualInfoTable();
        setContentView(R.layout.module_chat_activity_chat);
        chatList = (ListView) findViewById(R.id.listview_chat);
        goBackButton = findViewById(R.id.go_back);
        facePager = (ViewPagerPlus) findViewById(R.id.chat_bottom_face);
        pageSelectView = findViewById(R.id.page_select);
        page0Select = (ImageView) findViewById(R.id.page0_select);
        page1Select = (ImageView) findViewById(R.id.page1_select);
        page2Select = (ImageView) findViewById(R.id.page2_select);
        messageInputTypeView = findViewById(R.id.message_input_type);
        messagePairView = findViewById(R.id.message_pair);
        leftUserIcon = (ImageView) findViewById(R.id.left_user_icon);
        rightUserIcon = (ImageView) findViewById(R.id.right_user_icon);
        messagePairText = (TextView) findViewById(R.id.tv_message_pair);
        showHomePageView = findViewById(R.id.tv_show_home_page);
        // Registered here and unregistered in releaseResources, so the receiver lives exactly as
        // long as the activity's resources.
        registerNewMessageReceiver();
        nicknameText = (TextView) findViewById(R.id.friend_nickname);
        Logger.log(TAG, "mIndexFriend.nickname==" + friend.nickname);
        nicknameText.setText(friend.nickname);
        goBackButton.setOnClickListener(new ChatBackClickListener(this));
        showHomePageView.setOnClickListener(new ChatResourceClickListener(this, userId));
        messagePairView.setOnClickListener(new ClearHistoryClickListener(this));
        // The face panel and its page dots start hidden. EmojiToggleListener can show them, and
        // Back hides them again before it would finish.
        facePager.setVisibility(View.GONE);
        pageSelectView.setVisibility(View.GONE);
        messageInputTypeView.setOnClickListener(new EmojiToggleListener(this));
        chatList.setDivider(null);
        chatList.setOnItemLongClickListener(new ClearRecordsLongClickListener(this));
        messageAdapter = new ChatListAdapter(this);
        chatList.setAdapter(messageAdapter);
        // Jumps to the last, newest message.
        chatList.setSelection(messageAdapter.getCount() - 1);
        imageLoader = new ImageLoaderHelper(this, 100, 100);
        imageLoader.setCacheMode(AppHelper.getProfileValueOne(), 3);
        chatInput = (EditText) findViewById(R.id.chat_input_log);
        sendButton = (TextView) findViewById(R.id.send);
        chatList.setStackFromBottom(false);
        chatInput.setOnTouchListener(new HideInputOnTouchListener(this));
        chatInput.addTextChangedListener(new InputWatcher(this));
        // Needs facePager, found above, because initFaceGrids sets its adapter and listener.
        initFaceGrids();
        // Must be set before the first onResume, because showPairMessage reads pairMessage.extra
        // there.
        pairMessage = messageDao.queryOrCreateMutualInfo(friend.userId, currentUser.userId);
        
    }

    /**
     * Builds one emoji grid per FaceResources page and fills faceGrids in page order 0, 1, 2
     * before the pager adapter is created.
     */
    private void initFaceGrids() {
        faceGrids = new ArrayList();
        faceGridPage0 = createFaceGrid(FaceResources.page0Icons, FaceResources.page0Codes);
        faceGridPage1 = createFaceGrid(FaceResources.page1Icons, FaceResources.page1Codes);
        faceGridPage2 = createFaceGrid(FaceResources.page2Icons, FaceResources.page2Codes);
        faceGrids.add(faceGridPage0);
        faceGrids.add(faceGridPage1);
        faceGrids.add(faceGridPage2);
        
        ChatPagerAdapter pagerAdapter = new ChatPagerAdapter(this);
        facePager.setAdapter(pagerAdapter);
        facePager.setPagingEnabled(true);
        facePager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * The adapter and the EmojiItemClickListener are built from the same page's arrays.
     */
    private GridView createFaceGrid(int[] icons, String[] codes) {
        GridView grid = (GridView) getLayoutInflater().inflate(R.layout.view_face_grid, null);
        grid.setAdapter(createFaceAdapter(icons));
        grid.setOnItemClickListener(new EmojiItemClickListener(this, icons, codes));
        return grid;
    }

    private SimpleAdapter createFaceAdapter(int[] icons) {
        List list = new ArrayList();
        // Every page shows exactly 24 faces. icons must hold at least 24 entries, or this loop
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 24; i++) {
            Map map = new HashMap();
            map.put("image", icons[i]);
            list.add(map);
        }

        // Binds each map's "image" value to the R.id.image view of the singleface layout.
        return new SimpleAdapter(this, list, R.layout.singleface, new String[] {
            "image"
        }, new int[] {
            R.id.image
        });
    }
    
    /**
     * Zeroes the conversation's unread counter, then flips each message with readState 1 to 0.
     * Only the changed messages are saved, so messages already at 0 cause no writes.
     */
    private void markMessagesRead() {
        messageSession.unreadCount = 0;
        Iterator i = messages.iterator();
        while (i.hasNext()) {
            ChatMessage2 chatMessage = (ChatMessage2) i.next();
            if (chatMessage.readState == 1) {
                chatMessage.readState = 0;
                messageDao.saveMutualInfoById(chatMessage);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs first so that the redraw and the badge update below both happen after unreadCount
        // is zeroed.
        markMessagesRead();
        showPairMessage();
        JPushReceiver.cancelNotification(0);
        messageAdapter.notifyDataSetChanged();
        // Set again on every resume, so when several chats exist, instance refers to the one most
        // recently brought to the front.
        instance = this;
        ActivityMain.updateMessageBadge();
    }

    /**
     * The server's recent messages (RecentMessagesTask, action 11) were merged into messages.
     */
    @Override
    public void onResult(int result, int actionType, int extra) {
        // result, actionType and extra are not inspected; any callback re-marks the messages read
        // and redraws.
        markMessagesRead();
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * The receiver is unregistered first, and instance is cleared if it is this activity so
     * isAlive() turns false.
     */
    @Override
    protected void releaseResources() {
        unregisterNewMessageReceiver();
        chatList = null;
        chatInput = null;
        sendButton = null;
        nicknameText = null;
        goBackButton = null;
        messageInputTypeView = null;
        facePager = null;
        pageSelectView = null;
        faceGridPage0 = null;
        faceGridPage1 = null;
        faceGridPage2 = null;
        page0Select = null;
        page1Select = null;
        page2Select = null;
        messageDao = null;
        // Cancelling the timer keeps a pending ChatSoftInputToggleTask from running after the
        // views above are cleared.
        if (scrollTimer != null)
            scrollTimer.cancel();
        if (instance == this)
            instance = null;
        super.releaseResources();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.debug(TAG, "onKeyDown, keyCode = " + keyCode);
        switch (keyCode) {
            // The first back closes an open face panel, and only a back with the panel hidden
            // finishes.
            case KeyEvent.KEYCODE_BACK:
                if (facePager.getVisibility() == View.VISIBLE) {
                    facePager.setVisibility(View.GONE);
                    pageSelectView.setVisibility(View.GONE);
                } else {
                    Logger.debug(TAG, "finish(), unread_messages_number = " + ((Conversation) ((Map) currentUser.allMessages
                            .get(0)).get(friend.userId)).unreadCount);
                    finish();
                }
            break;

            // Any other key first resets bottom stacking and then gets the default handling.
            default:
                chatList.setStackFromBottom(false);
                return super.onKeyDown(keyCode, event);
        }
        // Back is consumed; other keys go to the default handling.
        return true;
    }
    
    public void registerNewMessageReceiver() {
        // The receiver is kept in newMessageReceiver so that unregisterNewMessageReceiver removes
        // the same object.
        newMessageReceiver = new MessageReceiver(this);
        JPushReceiver.registerReceiver(this, newMessageReceiver, 1000);
    }
    
    public void unregisterNewMessageReceiver() {
        unregisterReceiver(newMessageReceiver);
    }

    /**
     * Runs a single ChatSoftInputToggleTask after 500 ms on the timer's own thread, not the UI
     * thread. The timer is created on first use and reused by later calls.
     */
    void scheduleScrollReset(boolean showEmojiPanel) {
        if (scrollTimer == null)
            scrollTimer = new Timer();
        scrollTimer.schedule(new ChatSoftInputToggleTask(this, showEmojiPanel), 500L);
    }
    
    /**
     * Sets payed to 1 on every message that has 0 and saves each changed one, then redraws.
     * Messages already paid are not written.
     */
    final void updatePayStatus() {
        Logger.debug(TAG, "updatePayStatus");
        Iterator i = messages.iterator();
        while (i.hasNext()) {
            ChatMessage2 chatMessage = (ChatMessage2) i.next();
            if (chatMessage.payed == 0) {
                chatMessage.payed = 1;
                messageDao.saveMutualInfoById(chatMessage);
            }
        }

        messageAdapter.notifyDataSetChanged();
    }

    /**
     * An empty extra hides the pair panel. Otherwise each line becomes a paragraph with only
     * the last line red, e.g. "a\nb\nc" gives two black paragraphs and one red one.
     */
    final void showPairMessage() {
        if (TextUtils.isEmpty(pairMessage.extra)) {
            Logger.debug(TAG, "mViewMessagePair==" + messagePairView);
            messagePairView.setVisibility(View.GONE);
        } else {
            messagePairView.setVisibility(View.VISIBLE);
            loadAvatars();
            // Text with no newline yields a one-element array, so it becomes a single red
            // paragraph.
            String content[] = pairMessage.extra.split("\n");
            StringBuffer sb = new StringBuffer("<html><body>");
            for (int j=0; j < content.length-1; j++) {
                sb.append("<p><font color=\"#000000\">"+content[j]+"</p>");
            }
            sb.append("<p><font color=\"#FF0000\">"+content[content.length-1]+"</p>");
            sb.append("</body></html>");
            messagePairText.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Shows the friend's portrait on the left and the current user's on the right, each with its
     * own default icon as the stub.
     */
    private void loadAvatars() {
        ImageLoaderHelper loader = new ImageLoaderHelper(this, null, 5);
        loader.setCacheMode(AppHelper.getProfileValueTwo(), 2);
        loader.displayByUrlStub(friend.getHeadUrl(), leftUserIcon, friend.getDefaultIcon());
        loader.displayByUrlStub(getAvatarUrl(true), rightUserIcon, currentUser.getDefaultIcon());
    }

    /**
     * true gives the current user's portrait URL and false gives the friend's.
     */
    final String getAvatarUrl(boolean isOwner) {
        return isOwner ? currentUser.getHeadUrl() : friend.getHeadUrl();
    }
    
    void sendMessage(String str) {
        chatList.setStackFromBottom(false);

        // Empty text and text over 50 characters are refused with a toast, and the input is left
        // untouched. For example, a 50-character string passes and a 51-character one is refused.
        if (StringUtil.isEmpty(str)) {
            AppHelper.showToast("输入信息不能为空");
            return;
        }

        if (str.length() > 50) {
            Logger.debug(TAG, "str.length() = " + str.length());
            AppHelper.showToast("输入信息太长");
            return;
        }

        ChatMessage2 chatMessage = new ChatMessage2();
        // The input is cleared only once validation has passed.
        chatInput.setText("");
        chatMessage.fromUserId = currentUser.userId;
        chatMessage.toUserId = friend.userId;
        chatMessage.content = str;
        chatMessage.createTime = System.currentTimeMillis();
        // An outgoing message starts with readState 0 and payed 1, so markMessagesRead and
        // updatePayStatus never rewrite it.
        chatMessage.displayState = 0;
        chatMessage.readState = 0;
        chatMessage.type = 0;
        chatMessage.payed = 1;
        // The message is added and redrawn before the send task runs, so it shows at once.
        messageSession.addMessage(chatMessage);
        messageAdapter.notifyDataSetChanged();
        (new SendMessageTask(this, this, chatMessage)).execute(new Void[0]);
    }
    
}
