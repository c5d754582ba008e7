/**
 * Stand-in for the Tencent IM SDK's TIMGroupManager (not served by any registry): groups and their
 * members are kept in memory for this process; create/join/quit/delete change them at once and
 * answer on the main thread with the SDK's error codes (10010 no such group, 10013 already a
 * member, 10025 group id in use, 10007 not a member).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();
    private static final Map<String, Set<String>> groups = new HashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** One user is logged in per process, so every identifier shares the one manager. */
    public static TIMGroupManager getInstanceById(String identifier) {
        return instance;
    }

    static boolean isMember(String groupId, String identifier) {
        Set<String> members = groups.get(groupId);
        return members != null && members.contains(identifier);
    }

    public class CreateGroupParam {
        String type;
        String id;
        String name;
        String introduction;
        String notification;

        public void setGroupType(String type) {
            this.type = type;
        }

        public void setGroupId(String id) {
            this.id = id;
        }

        public void setGroupName(String name) {
            this.name = name;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }
    }

    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMManager.error(cb, 6014, "not logged in");
        } else if (groups.containsKey(param.id)) {
            TIMManager.error(cb, 10025, "group id has been used");
        } else {
            Set<String> members = new LinkedHashSet<>();
            members.add(me);
            groups.put(param.id, members);
            TIMManager.success(cb, param.id);
        }
    }

    /**
     * The reason is ignored and the user joins at once whatever the group type, unlike the SDK,
     * where joining a group that needs approval only sends an application.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        Set<String> members = groups.get(groupId);
        if (me == null) {
            answer(cb, 6014, "not logged in");
        } else if (members == null) {
            answer(cb, 10010, "group does not exist");
        } else if (!members.add(me)) {
            answer(cb, 10013, "already a group member");
        } else {
            answer(cb, 0, null);
        }
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            answer(cb, 10010, "group does not exist");
        } else if (!members.remove(TIMManager.getInstance().getLoginUser())) {
            answer(cb, 10007, "not a group member");
        } else {
            answer(cb, 0, null);
        }
    }

    /**
     * Neither the login nor ownership is checked here, so any caller dismisses any group, while
     * the SDK lets only the group's owner dismiss it.
     */
    public void deleteGroup(String groupId, TIMCallBack cb) {
        if (groups.remove(groupId) == null) {
            answer(cb, 10010, "group does not exist");
        } else {
            answer(cb, 0, null);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        Set<String> members = groups.get(groupId);
        if (members == null) {
            TIMManager.error(cb, 10010, "group does not exist");
            return;
        }
        List<TIMGroupMemberInfo> infos = new ArrayList<>();
        for (String member : members) {
            infos.add(new TIMGroupMemberInfo(member));
        }
        TIMManager.success(cb, infos);
    }

    private static void answer(final TIMCallBack cb, final int code, final String desc) {
        TIMManager.main().post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) cb.onSuccess();
                else cb.onError(code, desc);
            }
        });
    }
}
