/** Stand-in for the Tencent livesdk's ILVLiveConfig (not served by any registry): the IM message listener to register. */
package com.tencent.livesdk;

import com.tencent.TIMMessageListener;

public class ILVLiveConfig {
    TIMMessageListener messageListener;

    public ILVLiveConfig messageListener(TIMMessageListener listener) {
        messageListener = listener;
        return this;
    }
}
