/*
 * Drives a pull-to-refresh list: it inflates the pull_list layout, wires the refresh and footer
 * listeners, and gets an adapter from the ListProvider. The provider can take each refresh or page
 * request through setCallback; otherwise the controller starts RefreshTask or LoadMoreTask. Cached
 * data from loadAll goes through showList, which clears the adapter for the first page, appends
 * later pages and adjusts the footer and empty view. The package's listener and callback classes
 * use its package-private fields and methods directly. onDisplay or refresh must run before paging
 * so an adapter exists, and release drops views and provider, so the controller is not reusable
 * afterwards.
 */
package com.torbevio.love.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.data.model.BaseComparator;

import java.util.ArrayList;
import java.util.Collections;

public class PullListController {
    static final String TAG = PullListController.class.getSimpleName();

    protected Context context;
    View loadingView;
    View loadingIcon;
	View loadMoreView;
	RotateAnimation rotateAnimation;
    private View rootView;
	PullListView listView;
    LoadMoreAdapter adapter;

    ListProvider dataProvider;

    private AsyncTask dataTask;
    /**
     * Acts as a busy flag: loadPage starts a LoadMoreTask only while this is null.
     */
    AsyncTask netTask;
	AsyncTask cacheTask;

    /**
     * The last page index passed to showList; loadMore asks for currentPage + 1.
     */
    private int currentPage = 0;

    /**
     * The index treated as the first page; showList clears the adapter only for it, and cached
     * data is shown as this page.
     */
    int firstPage = 1;

    private View footerView;
    private View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;

    /**
     * loadMoreEnabled gates every footer change and all paging; noMoreData lets showNoMore show
     * its tip even when hasMore is false.
     */
    private boolean loadMoreEnabled = true;
    private boolean showNoMoreTips = true;
    private boolean noMoreData = false;
    String noNetworkMsg = "网络不给力呀，请检查您的网络设置是否正确~";

    /**
     * choiceMode allows selection at all, choiceActive tracks a selection in progress, and
     * savedChoiceMode holds the list's mode for endChoice to restore.
     */
    private boolean choiceMode = false;
    private boolean choiceActive = false;
    private int savedChoiceMode;

    private BaseComparator comparator;
	private Object requestKey;
    /**
     * Value 1 means the plain loading footer with auto-load at the list end; any other value means
     * the tappable footer with a spinner. getView reads it once, from the constructor, so a later
     * change leaves the inflated footer as it was while ListEndListener and resetFooter follow the
     * new value.
     */
    int footerMode = 2;

    public PullListController(Context context, ListProvider provider) {
        this.context = context;
        dataProvider = provider;

        getView();
    }

    /**
     * Inflates once and caches rootView. In mode 2 the rotate animation spins the icon about its
     * centre, one turn every 2000 ms, until resetFooter clears it.
     */
    @SuppressLint("InflateParams")
	public View getView() {
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.pull_list, null);
            emptyView = rootView.findViewById(R.id.nodata_tips);
            emptyView.setVisibility(View.GONE);
			emptyText = (TextView) rootView.findViewById(R.id.nodata_text);
			emptyImage = (ImageView) rootView.findViewById(R.id.nodata_image);

            if (1 == footerMode) {
                footerView = inflater.inflate(R.layout.loading, null);
            } else {
                footerView = inflater.inflate(R.layout.footer, null);
                rotateAnimation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(2000);

                loadingView = footerView.findViewById(R.id.loading);
                loadingIcon = loadingView.findViewById(R.id.iv_loading);
                loadingView.setVisibility(View.GONE);
                loadMoreView = footerView.findViewById(R.id.load_more);
                loadMoreView.setVisibility(View.VISIBLE);
                footerView.setOnClickListener(new FooterClickListener(this));
            }

            listView = (PullListView) rootView.findViewById(R.id.list);
            // The provider's item id serves as the last-update time; updateLastTime stores the
            // current time through setItemId.
            listView.setLastUpdateTime(dataProvider.getItemId());
            listView.setOnRefreshListener(new ListRefreshListener(this));

            dataProvider.setView(rootView);
        }
        return rootView;
    }

    /**
     * Turns off pulling on the list.
     */
    public void finishRefresh() {
	    listView.disablePull();
    }

    /**
     * 强制关闭加载更多
     */
    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public void markNoMoreData() {
        noMoreData = true;
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

	public void setEmptyImage(int resId) {
		emptyImage.setImageResource(resId);
	}

    public void setSortComparator(BaseComparator comparator) {
        this.comparator = comparator;
    }

    public void setChoiceEnabled(boolean mode) {
        choiceMode = mode;
    }

    /**
     * A true singleOrMulti means multiple choice and false means single choice. The list's mode is
     * changed for any adapter, but choiceActive is set only for a SelectableListAdapter, so with
     * another adapter a later endChoice does not restore the mode.
     */
    public void startChoice(boolean singleOrMulti, IndexedResultCallback callback) {
	    Logger.log(TAG, "1");
        if (!choiceMode) {
            return;
        }
	    Logger.log(TAG, "2");

        if (choiceActive) {
            return;
        }
	    Logger.log(TAG, "3");

        savedChoiceMode = listView.getChoiceMode();

        if (singleOrMulti) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        if (adapter instanceof SelectableListAdapter) {
	        Logger.log(TAG, "4");
            ((SelectableListAdapter)adapter).startSelect(callback);
	        Logger.log(TAG, "5");
            choiceActive = true;
        }
    }

    /**
     * Restores the mode that startChoice saved; the guards make a call with no active selection do
     * nothing.
     */
    public void endChoice() {
        if (!choiceMode) {
            return;
        }

        if (!choiceActive) {
            return;
        }

        listView.setChoiceMode(savedChoiceMode);
        if (adapter instanceof SelectableListAdapter) {
            ((SelectableListAdapter)adapter).endSelect();
            choiceActive = false;
        }
    }

    /**
     * Runs checker over all items; deselectItem below runs it over selected ones only. Both do
     * nothing for other adapter types.
     */
    public void selectItem(ItemSelection checker) {
        if (adapter instanceof SelectableListAdapter) {
            ((SelectableListAdapter)adapter).processAll(checker);
        }
    }

    public void deselectItem(ItemSelection checker) {
        if (adapter instanceof SelectableListAdapter) {
            ((SelectableListAdapter)adapter).processSelected(checker);
        }
    }

    /**
     * Acts only on first display: it builds the adapter, shows the provider's cached list, then
     * calls refreshComplete. Later calls find adapter set and do nothing.
     */
    public void onDisplay() {
        Logger.d(TAG, "onDisplay(), mView=" + rootView);

        if(adapter == null) {
            initAdapter();

            loadCached();

            listView.refreshComplete();
        }
    }

    /**
     * Stores newRequestKey for later cache and page loads, and builds the adapter if needed.
     */
    public void refresh(boolean refreshList, boolean scrollToTop, Object newRequestKey) {
	    Logger.d(TAG, "refreshView(), mView=" + rootView);

	    requestKey = newRequestKey;
	    initAdapter();

	    if(refreshList) {
		    loadCached();
	    }

	    if (scrollToTop) {
		    listView.refreshComplete();
	    }
    }

    /**
     * The provider's own adapter from getDrawer is used when it returns one; a null falls back to
     * SelectableListAdapter with the provider's item renderer.
     */
    private void initAdapter() {
	    if(adapter == null) {
            ListEndListener scrollListener = new ListEndListener(this);
            adapter = dataProvider.getDrawer(scrollListener);
            if (adapter == null) {
                ItemRenderer viewHolder = dataProvider.getViewHolder();

                adapter = new SelectableListAdapter(context, scrollListener, choiceMode, viewHolder, listView);
            }
		    listView.setAdapter(adapter);
	    }
    }


    /**
     * Footer presence doubles as the "more pages" signal: with no footer attached, end-of-list
     * events and footer taps are ignored.
     */
    final void loadMore() {
        if (loadMoreEnabled) {
            if (listView.getFooterViewsCount() == 0) {
                Logger.log(TAG, "no footer view, so just ignore");
            } else {
                loadNetPage(currentPage + 1);
            }
        }
    }

    /**
     * Attaches the footer once; if it is already attached, it is only put back to its idle state.
     */
    private void addFooter() {
        if (loadMoreEnabled) {
            if (listView.getFooterViewsCount() == 0) {
	            Logger.d(TAG, "mListView.addFooterView(mFooterView)");
                listView.addFooterView(footerView);
            } else {
                resetFooter();
            }
        }
    }

    /**
     * The footer is reset before it is detached, so the spinner animation is cleared.
     */
    final void removeFooter() {
        if (loadMoreEnabled) {
            if (listView.getFooterViewsCount() == 0) {
            } else {
                resetFooter();
	            Logger.d(TAG, "mListView.removeFooterView(mFooterView)");
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * Only mode 2 sets the spinner and label fields; in mode 1 they stay null, which is why the
     * mode is checked.
     */
    private void resetFooter() {
        if (2 == footerMode) {
            loadingIcon.clearAnimation();
            loadingView.setVisibility(View.GONE);
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The data is shown as the first page with hasMore false, so a list of 6 or more items leaves
     * the footer as it is, and a shorter one removes it.
     */
    private void loadCached() {
	    Logger.d(TAG, "loadCachedData");
        ArrayList dataList = dataProvider.loadAll(requestKey);
        if (dataList != null) {
	        Logger.d(TAG, "loadCachedData dataList=" + dataList.size());
            showList(dataList, false, firstPage);
        }
    }

	/**
	 * The provider gets the first chance. Only when setCallback returns false does the controller
	 * run RefreshTask with the current requestKey.
	 */
	final void refreshData() {
		ResultCallback callback = new ListDataCallback(this);
		boolean shouldReturn = dataProvider.setCallback(callback);
		if (!shouldReturn) {
			loadCache(requestKey);
		}
	}

    /**
     * Works like refreshData for one page: the provider can take the request through setCallback,
     * and otherwise loadPage starts a LoadMoreTask.
     */
    private void loadNetPage(int pageIndex) {
	    Logger.d(TAG, "loadNetData");

        PageDataCallback callback = new PageDataCallback(this, pageIndex);
        boolean shouldReturn = dataProvider.setCallback(pageIndex, callback);
        if (!shouldReturn) {
            loadPage(pageIndex, requestKey);
        }
    }

    /**
     * Each call starts a new RefreshTask and overwrites cacheTask, so release cancels only the
     * most recent one.
     */
    void loadCache(Object queryParam) {
	    cacheTask = new RefreshTask(this, queryParam).execute();
    }

    /**
     * Ignored while netTask is set, so a second end-of-list event cannot start a parallel page
     * load.
     */
    void loadPage(int pageIndex, Object queryParam) {
        if (netTask == null) {
            onPageStart(pageIndex);
	        netTask = new LoadMoreTask(this, pageIndex, queryParam).execute();
        }
    }

    private void cancelDataTask() {
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    private void cancelNetTask() {
        if (netTask != null) {
            netTask.cancel(true);
            netTask = null;
        }
    }

	private void cancelCacheTask() {
		if (cacheTask != null) {
			cacheTask.cancel(true);
			cacheTask = null;
		}
	}

    /**
     * Example with firstPage 1: page 1 with 10 items and hasMore true hides the empty view,
     * attaches the footer, clears the adapter and adds all 10. Page 2 with 3 items then removes
     * the footer and appends them. Sorting applies only within each batch, so items are not
     * ordered across pages.
     */
    void showList(ArrayList data, boolean hasMore, int pageIndex) {
	    Logger.d(TAG, "showListView, size=" + data.size());

        if (data.isEmpty()) {
            removeFooter();

            showNoMore(hasMore, pageIndex);
        } else {
            hideEmptyView(hasMore, pageIndex);

            // Fewer than 6 items counts as the last page, whatever hasMore says.
            if (data.size() < 6) {
                removeFooter();
            } else if (hasMore) {
                addFooter();
            }
        }

        if (comparator != null) {
            comparator.load();
            Collections.sort(data, comparator);
        }

        if (firstPage == pageIndex) {
            adapter.clear();
        }

        for (Object obj : data) {
            adapter.add(obj);
        }

        // Set even for an empty batch, so the next loadMore still asks for the following index.
        currentPage = pageIndex;
    }

    /**
     * Saves the current time through the provider's setItemId; getView reads it back with
     * getItemId for the header.
     */
    final void updateLastTime() {
	    long now = DateUtil.currentTimeMillis();
	    dataProvider.setItemId(now);
	    listView.setLastUpdateTime(now);
    }

    @SuppressWarnings("UnusedParameters")
	private void onPageStart(int page) {
    }

    @SuppressWarnings("UnusedParameters")
	final void onPageEnd(int page) {
    }

    /**
     * Shows nothing unless tips are on and either hasMore is true or markNoMoreData was called.
     * Then the first page shows the empty view, and later pages show a toast.
     */
    private void showNoMore(boolean hasMore, int page) {
        if (!showNoMoreTips) {
            return;
        }

        if (!hasMore && !noMoreData) {
            return;
        }

        if (firstPage == page) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            AppHelper.showToast("暂时没有更多数据喽！");
        }
    }

    private void hideEmptyView(boolean hasMore, int page) {
        if (firstPage == page) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels the three tasks, detaches the scroll listener, then drops views, provider and
     * adapter. Any later call that touches them throws NullPointerException.
     */
    public void release() {
        Logger.d("MEMORY", "onDestroy " + toString());

        cancelDataTask();
        cancelNetTask();
	    cancelCacheTask();

        listView.setOnScrollListener(null);
        listView.destroyDrawingCache();

        context = null;
        emptyView = null;
        emptyText = null;
        emptyImage = null;
        footerView = null;
	    loadingView = null;
	    loadingIcon = null;
	    loadMoreView = null;
        listView = null;
        dataProvider = null;
        adapter = null;
        noNetworkMsg = null;
        comparator = null;
    }
}
