/*
 * Shows the user's one-to-one IM conversations in a sorted list. initViews creates a
 * ConversationSync with this fragment as its listener and asks it to load. onConversationsLoaded
 * keeps only C2C conversations and calls loadUserProfiles, which fills in avatars and nicknames
 * and then refreshes. onNewMessage moves the matching conversation, with its new last message,
 * into sorted position. The conversations list is never reassigned, only changed in place, so the
 * adapter, the click handler and these callbacks always work on the same list.
 */
package com.valrino.live.module.videochat.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.videochat.adapter.ConversationAdapter;
import com.valrino.live.module.videochat.model.BaseConversation;
import com.valrino.live.module.videochat.model.VCConversation;
import com.valrino.live.suixinbo.model.CustomMessage;
import com.valrino.live.suixinbo.model.MessageFactory;
import com.valrino.live.suixinbo.presenter.ConversationSync;
import com.valrino.live.suixinbo.presenter.listener.ConversationListListener;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VCMsgFragment extends BaseTitleFragment implements ConversationListListener {

    public static VCMsgFragment newInstance() {
        return new VCMsgFragment();
    }

    @Bind(R.id.rv_conversation)
    RecyclerView mListView;

    private ConversationAdapter adapter;
    private ConversationSync presenter; // tencent im 的会话同步

    /**
     * Holds only VCConversation items, since both places that add to it add VCConversation. The
     * casts in the click handler and in loadUserProfiles depend on this.
     */
    private List<BaseConversation> conversations = new LinkedList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_frg_conversation;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar("消息").hideLeftIcon();


        adapter = new ConversationAdapter(conversations);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(adapter);
        mListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // position indexes conversations directly, which works because the adapter was
                // built over this same list.
                MemberEntity host = MemberEntity.fromConversation((VCConversation) conversations.get(position));
                UIHelper.enterChatRoom(getActivity(), host);
            }
        });

        presenter = new ConversationSync(this);
        presenter.loadConversations();
        // hideLoading in either profile callback turns this off again.
        showLoading(true);
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * 加载单聊会话对方的资料，并更新头像和昵称
     */
    private void loadUserProfiles() {
        // 加载每一个会话的联系人资料详情
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();
        // Peers come from the IM manager's own conversation list, not from the conversations
        // field, filtered to C2C the same way.
        List<String> users = new ArrayList<>();
        for (TIMConversation conversation : list) {
            if (conversation.getType() == TIMConversationType.C2C) {
                users.add(conversation.getPeer());
            }
        }

        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<TIMUserProfile> users = (List<TIMUserProfile>) o;
                hideLoading();
                // An empty profile result leaves names and avatars untouched; the list is still
                // refreshed.
                if (users.size() != 0) {
                    // Each profile is matched against every conversation whose identify equals the
                    // profile's identifier, so the cost is profiles times conversations
                    // comparisons.
                    for (TIMUserProfile userProfile : users) {
                        for (BaseConversation conversation : conversations) {
                            VCConversation vcConversation = (VCConversation) conversation;
                            if (userProfile.getIdentifier().equals(vcConversation.getIdentify())) {
                                vcConversation.setAvatar(userProfile.getFaceUrl());
                                vcConversation.setNickName(userProfile.getNickName());
                            }
                        }
                    }
                }
                refresh();
            }

            // 查看用户信息失败
            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
                Logger.d(errorMsg, new Object[0]);
                // On failure the list is still refreshed, just without names or avatars filled in.
                refresh();
            }
        });
    }

    /**
     * 收到会话列表后，只保留单聊会话
     *
     * @param timConversationList
     */
    @Override
    public void onConversationsLoaded(List<TIMConversation> timConversationList) {
        // Rebuilt from scratch on each load, so a conversation missing from the new list
        // disappears.
        conversations.clear();
        for (TIMConversation conversation : timConversationList) {
            switch (conversation.getType()) {
                case C2C:
                    VCConversation VCConversation = new VCConversation(conversation);
                    conversations.add(VCConversation);
                    break;
                default:
                    break;
            }
        }
        loadUserProfiles();
    }

    @Override
    public void onNewMessage(TIMMessage message) {
        // A null message only redraws the list without changing it.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (message.getConversation().getType() != TIMConversationType.C2C) {
            // 如果不是单聊消息，则不进行处理
            return;
        }
        // Custom messages leave the list untouched.
        if (MessageFactory.createMessage(message) instanceof CustomMessage) {
            return;
        }

        // The new VCConversation serves only for the equals lookup. When an equal item exists,
        // that item is reused, which keeps the avatar and nickname already filled in, and it is
        // removed so it is added back only once.
        VCConversation conversation = new VCConversation(message.getConversation());
        Iterator<BaseConversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            BaseConversation item = iterator.next();
            if (conversation.equals(item)) {
                conversation = (VCConversation) item;
                iterator.remove();
                break;
            }
        }
        // With no match, the new conversation is added and has no profile data until the next full
        // load.
        conversation.setLastMessage(MessageFactory.createMessage(message));
        conversations.add(conversation);
        // Sorted here and again in refresh. The order follows BaseConversation's compareTo.
        Collections.sort(conversations);
        refresh();
    }

    @Override
    public void onGroupInfoUpdated(TIMGroupCacheInfo finishUpdateInfo) {
    }

    @Override
    public void onUpdated() {
    }

    @Override
    public void onConversationRemoved(String peer) {
    }

    @Override
    public void refresh() {
        // Sorts in place so the adapter, which shares this list, shows the new order after
        // notifyDataSetChanged.
        Collections.sort(conversations);
        adapter.notifyDataSetChanged();
    }
}
