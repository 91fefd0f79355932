/*
 * Paces a quota of messages set by server config. start restores the saved index and last receive
 * time, then runs a 60-second Timer. Each PollTimerTask tick posts to PollHandler, so every check
 * runs on the handler's thread. tryFetchMessage fetches only once the per-index delay has passed,
 * and a successful FetchTask calls handleData to advance the index. index and lastRecvTime are
 * saved per user after each change. start needs a config from onConfigLoaded first; without one,
 * no timer starts.
 */
package com.torbevio.love.message;

import android.os.AsyncTask;
import android.os.Handler;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.common.util.PropertyStore;
import com.torbevio.love.common.util.RequestLogger;
import com.torbevio.love.data.model.ResultWrapper;

import java.util.Properties;
import java.util.Timer;

class MessagePoller implements ConfigListener {
    private final String tag;
    final MessageManager owner;
    Timer timer;
    /**
     * Non-null while a FetchTask runs. FetchTask.onFetched clears it, so at most one fetch is in
     * flight.
     */
    AsyncTask fetchTask;
    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper, and that
     * thread must have one.
     */
    Handler handler;
    private ResultWrapper config;
    /**
     * Position in config.data.list of the next message to wait for; it also counts messages
     * received since the last reset.
     */
    private int index;
    private PropertyStore prefs;
    /**
     * Wall-clock ms of the last receipt or config reset; the per-index delay is measured from
     * here.
     */
    private long lastRecvTime;
    
    public MessagePoller(MessageManager owner) {
        this.owner = owner;
        tag = MessagePoller.class.getSimpleName();
        handler = new PollHandler(this);
        // State is stored under the owner's user id, so each user keeps a separate index.
        prefs = new PropertyStore(owner.context, String.valueOf(owner.userIndex.userId),
                "indmsg");
    }
    
    public void start() {
        Logger.info(tag, "start, interval=60000");
        loadState();
        // A null or unsuccessful config leaves the timer off; a later onConfigUpdated can still
        // start it.
        if(config!= null && config.data.success) {
            if(index >= config.data.total) {
                // 已经达到限定
                Logger.info(tag, "today has receveid all messages, mIndex=" + index + ", times=" + config.data.total);
            } else {
                startTimer();
            }
        }
    }
    
    public void stop() {
        if(timer != null) { 
            timer.cancel();
            timer = null;
        }
    }
    
    private void startTimer() {                                                                                                               
        Logger.info(tag, "startTimer");
        if(timer == null) {
            timer = new Timer();
            // The first run fires at once (delay 0), then every 60000 ms. The null check keeps a
            // repeated start from creating a second Timer.
            timer.schedule(new PollTimerTask(this), 0, 60000L);
        }
    }
    
    private void stopTimer() {
        Logger.info(tag, "stopTimer");
        if(timer != null) { 
            timer.cancel();
            timer = null;
        }
    }
    
    final void tryFetchMessage() {
        Logger.info(tag, "tryFetchMessage");
        if(isTimeToFetchMessage()) {
            Logger.info(tag, "fetchMessage");
            fetchMessage();
        }
    }
    
    private boolean isTimeToFetchMessage() {
        Logger.debug(tag, "isTimeToFetchMessage 1");
        if(config == null) return false;
        Logger.debug(tag, "isTimeToFetchMessage 2");
        
        Logger.debug(tag, "isTimeToFetchMessage 3");
        if(index >= config.data.total) {
            return false;
        }
        
        // config.data.list holds, for each message position, the seconds to wait after the previous
        // receipt. Seconds are truncated, so 90999 ms counts as 90 and passes an interval of 90
        // but not 91.
        Integer interval = (Integer) config.data.list.get(index);
        if(interval != null) {
            // Example: with lastRecvTime 100000 ms ago and an interval of 90, 100 >= 90, so a
            // fetch starts.
            long timePassed = System.currentTimeMillis() - lastRecvTime;
            Logger.debug(tag, "isTimeToFetchMessage 4, timePassed=" + (timePassed / 1000)
                    + ", interval="
                    + interval);
            return (timePassed / 1000) >= interval;
        }
        return false;
    }
    
    @Override
    public void onConfigLoaded(ResultWrapper cfg) {
        Logger.debug(tag, "onConfigLoaded config=" + cfg);
        config = cfg;
    }
    
    @Override
    public void onConfigUpdated(ResultWrapper cfg) {
        applyConfig(cfg);
    }
    
    private void applyConfig(ResultWrapper cfg) {
        Logger.debug(tag, "onConfigChanged config=" + cfg);
        config = cfg;
        // A new config restarts the sequence, so the first message waits list[0] seconds from this
        // moment.
        index = 0;
        lastRecvTime = System.currentTimeMillis();
        saveState();
        // cfg is dereferenced here, so it must be non-null.
        if(config.data.success) {
            startTimer();
        } else {
            stopTimer();
        }
    }
    
    final void handleData() {
        Logger.info(tag, "handleData");
        // Reached only after a successful fetch. The timer stops once config.data.total messages have
        // been received.
        index++;
        // Resetting the clock makes the next interval count from this receipt.
        lastRecvTime = System.currentTimeMillis();
        saveState();
        if(index >= config.data.total) {
            stopTimer();
        }
        Logger.info(tag, "mIndex=" + index + ", mLastMsgRecvTime=" + lastRecvTime);
    }
    
    private void loadState() {
        index = prefs.getInt("virtual_config_index", 0);
        // With no saved time the default is now, so the first wait counts from start instead of
        // passing at once.
        lastRecvTime = prefs.getLong("virtual_config_last_recv_time", System.currentTimeMillis());
    }
    
    private void saveState() {
        Properties pro = new Properties();
        pro.setProperty("virtual_config_index", String.valueOf(index));
        pro.setProperty("virtual_config_last_recv_time", String.valueOf(lastRecvTime));
        prefs.putProperties(pro);
    }
    
    public void fetchMessage() {
        if(fetchTask == null) {
            // When offline it logs and returns without a task; the next timer tick tries again.
            if(!NetworkUtil.isNetworkConnected(owner.context)) {
                RequestLogger.log("fetchMessage, Net=Dis");
                return;
            }
            RequestLogger.log("fetchMessage");
            // AsyncTask runs loadPendingCount off the main thread and onFetched on the main
            // thread.
            fetchTask = new FetchTask(this).execute();
        }
    }
    
    public void requestHandle() {
        // Sends TRY_FETCH_MESSAGE, which PollHandler ignores while the timer is null, unlike the
        // timer's REQUEST_HANDLE.
        handler.sendEmptyMessage(PollHandler.TRY_FETCH_MESSAGE);
    }
}
