/** Stand-in for the Tencent livesdk's ILVLiveManager (not served by any registry): registers the config's message listener with IM. */
package com.tencent.livesdk;

import com.tencent.TIMManager;

public class ILVLiveManager {
    private static final ILVLiveManager instance = new ILVLiveManager();

    public static ILVLiveManager getInstance() {
        return instance;
    }

    public int init(ILVLiveConfig config) {
        if (config.messageListener != null) {
            TIMManager.getInstance().addMessageListener(config.messageListener);
        }
        return 0;
    }
}
