/**
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served by any registry): profiles
 * are asked of the app's server (TIMUserProfile.fetch) on a worker; the answer comes on the main
 * thread, an error (6012) when the server cannot be reached.
 */
package com.tencent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getUsersProfile(final List<String> users, final TIMValueCallBack<List<TIMUserProfile>> cb) {
        TIMManager.worker.execute(new Runnable() {
            @Override
            public void run() {
                List<TIMUserProfile> profiles = new ArrayList<>();
                try {
                    for (String user : users) {
                        profiles.add(TIMUserProfile.fetch(user));
                    }
                    TIMManager.success(cb, profiles);
                } catch (IOException e) {
                    TIMManager.error(cb, 6012, e.toString());
                }
            }
        });
    }
}
