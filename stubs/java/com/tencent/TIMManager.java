/**
 * Stand-in for the Tencent IM SDK's TIMManager (not served by any registry). It relays inside the
 * process: it keeps the conversations of the user logged in here (for the conversation list), and
 * hands a sent message to the message listeners registered here when that user is one of its
 * receivers (the C2C peer, or a member of the group). A message from a user on another device
 * arrives only through the test hook receiveFrom. A message reaches the listeners with its sender's
 * profile, asked of the app's server on a worker. Callbacks run on the main thread.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    /** Network work of the IM stand-ins, in the order it was asked for. */
    static final Executor worker = Executors.newSingleThreadExecutor();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final Set<TIMMessageListener> messageListeners = new LinkedHashSet<>();
    private TIMRefreshListener refreshListener;
    private String loginUser;
    private boolean beaconReport = true;

    public static TIMManager getInstance() {
        return instance;
    }

    public void disableBeaconReport() {
        beaconReport = false;
    }

    /** Called by the iLive login: the conversations of the previous user are dropped. */
    public void login(String identifier) {
        if (!identifier.equals(loginUser)) {
            conversations.clear();
        }
        loginUser = identifier;
        if (refreshListener != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            });
        }
    }

    public void logout() {
        loginUser = null;
        conversations.clear();
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The conversations that hold a message or a draft. */
    public List<TIMConversation> getConversionList() {
        List<TIMConversation> list = new ArrayList<>();
        for (TIMConversation conversation : conversations.values()) {
            if (conversation.getMessageCount() > 0 || conversation.hasDraft()) {
                list.add(conversation);
            }
        }
        return list;
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    /**
     * Test hook, standing for another user's device: {@code sender} sends a C2C message to the
     * user logged in here, who receives it as from the IM server (kept, relayed to the listeners).
     */
    public void receiveFrom(String sender, TIMMessage message) {
        getConversation(TIMConversationType.C2C, sender).receive(sender, message);
    }

    void deliver(final TIMMessage message) {
        final List<TIMMessage> list = new ArrayList<>();
        list.add(message);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    message.senderProfile = TIMUserProfile.fetch(message.sender);
                } catch (IOException e) {
                    // the server cannot be reached: the sender is known by identifier only
                }
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        for (TIMMessageListener listener : new ArrayList<>(messageListeners)) {
                            if (listener.onNewMessages(list)) break;
                        }
                    }
                });
            }
        });
    }

    /** The main thread's handler (asked for each time, as the main looper may be replaced). */
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static <T> void success(final TIMValueCallBack<T> cb, final T value) {
        main().post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(value);
            }
        });
    }

    static void error(final TIMValueCallBack<?> cb, final int code, final String desc) {
        main().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(code, desc);
            }
        });
    }
}
