/**
 * Stand-in for EasyRefreshLayout (the library is not served by any registry): pull down on the list
 * inside it to refresh (built on the support library's SwipeRefreshLayout), and, when load-more is
 * enabled, scrolling its RecyclerView to the end asks for more. Each request is ended by
 * refreshComplete() / loadMoreComplete().
 */
package com.extra.lib;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EasyRefreshLayout extends SwipeRefreshLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private EasyEvent easyEvent;
    private boolean enableLoadMore;
    private boolean loadingMore;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (enableLoadMore && !loadingMore && !isRefreshing() && easyEvent != null) {
            loadingMore = true;
            easyEvent.onLoadMore();
        }
    }

    public void addEasyEvent(final EasyEvent event) {
        this.easyEvent = event;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                event.onRefreshing();
            }
        });
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        // Only clears the flag. No load-more footer view is shown or removed, unlike the library.
        loadingMore = false;
    }
}
