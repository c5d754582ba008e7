/**
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager (not served by any registry): no profile
 * data lives in this process, so a profile carries only its identifier.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> profiles = new ArrayList<>();
        for (String user : users) {
            profiles.add(new TIMUserProfile(user));
        }
        TIMManager.success(cb, profiles);
    }
}
