/** Stand-in for the Tencent IM SDK's TIMMessageListener (not served by any registry). */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the hand-on to later listeners. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
