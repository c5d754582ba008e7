/** Stand-in for the Tencent IM SDK's TIMRefreshListener (not served by any registry). */
package com.tencent;

public interface TIMRefreshListener {
    /** Conversations and unread counts may have changed (after a login). */
    void onRefresh();
}
