/*
 * Shows the list of conversations and opens a chat when a row is tapped. initViews gives the
 * adapter the conversations list and starts ConversationSync, which reports back through
 * ConversationListListener. A full load rebuilds the list from group and one-to-one conversations.
 * Each new message moves its conversation, with that message as its last, into sorted position. A
 * tap builds a MemberEntity from the row's identifier and name and shows a ChatFragment for it.
 */
package com.valrino.live.module.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.suixinbo.model.ChatMessage2;
import com.valrino.live.suixinbo.model.ConversationBase;
import com.valrino.live.suixinbo.model.ConversationItem;
import com.valrino.live.suixinbo.model.MessageFactory;
import com.valrino.live.suixinbo.presentation.ConversationLoader;
import com.valrino.live.suixinbo.presenter.ConversationSync;
import com.valrino.live.suixinbo.presenter.listener.ConversationListListener;
import com.valrino.live.ui.adapter.ConversationAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 消息界面
 */

public class ConversionFragment extends BaseTitleFragment implements cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener, ConversationListListener {
    @Bind(R.id.rv_conversion)
    RecyclerView mCoversionRecyclerView;

    private ConversationLoader conversationLoader;
    private ConversationSync conversationSync;
    /**
     * Given to the adapter through setData; each change made here is followed by
     * notifyDataSetChanged.
     */
    private List<ConversationBase> conversations = new LinkedList<>();
    private ConversationAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_conversion;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.letter_tv_title, R.color.white);

        adapter = new ConversationAdapter(mCoversionRecyclerView);
        adapter.setOnRVItemClickListener(this);
        mCoversionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCoversionRecyclerView.setAdapter(adapter);
        adapter.setData(conversations);

        conversationLoader = new ConversationLoader(this);
        // Both helpers take this fragment as their listener, and loadConversations starts the
        // first fill.
        conversationSync = new ConversationSync(this);

        conversationSync.loadConversations();
    }

    @Override
    public void onDestroyView() {
        // The sync is detached before the base class tears down the view.
        conversationSync.detach();
        super.onDestroyView();
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        // The row index is used directly as an index into conversations, so the adapter must show
        // this list in the same order.
        ConversationBase bconvsersation = conversations.get(i);
        // Only the identifier and name are known here; ChatFragment's loadMember fetches the rest
        // of the profile.
        MemberEntity member = new MemberEntity();
        member.setTencentUid(bconvsersation.getIdentifier());
        member.setNickName(bconvsersation.getName());
        showFragment(ChatFragment.newInstance(member));
    }

    @Override
    public void onConversationsLoaded(List<TIMConversation> conversationList) {
        // Each load replaces the whole list. Only Group and C2C conversations are kept, and other
        // types are skipped.
        conversations.clear();

        for (TIMConversation conversation : conversationList) {
            switch (conversation.getType()) {
                case Group:
                case C2C:
                    conversations.add(new ConversationItem(conversation));
                    break;
                default:
                    break;
            }
        }

        adapter.notifyDataSetChanged();
        conversationLoader.load();
    }

    @Override
    public void onConversationRemoved(String groupId) {

    }

    @Override
    public void onGroupInfoUpdated(TIMGroupCacheInfo info) {

    }

    @Override
    public void onNewMessage(TIMMessage msg) {
        // A null message only redraws the list.
        if (msg != null) {
            // Messages from conversation types other than Group and C2C are ignored.
            switch (msg.getConversation().getType()) {
                case Group:
                case C2C:
                    break;
                default:
                    return;
            }
            ConversationItem conversation = new ConversationItem(msg.getConversation());

            // If an equal conversation is already listed, that instance is taken out and reused,
            // so the conversation appears once and keeps its existing object. Otherwise the new
            // item is used.
            Iterator<ConversationBase> iterator = conversations.iterator();
            while (iterator.hasNext()) {
                ConversationBase b = iterator.next();

                if (conversation.equals(b)) {
                    conversation = (ConversationItem) b;

                    iterator.remove();
                    break;
                }
            }

            ChatMessage2 message = MessageFactory.createMessage(msg);
            // The wrapped message becomes the conversation's last message before the conversation
            // is re-added and the list is sorted by ConversationBase's ordering.
            conversation.setLastMessage(message);

            conversations.add(conversation);

            // Sorted here and again by sortConversations; the adapter is then notified.
            Collections.sort(conversations);

            sortConversations();
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh() {

    }

    public void sortConversations() {
        Collections.sort(conversations);
    }

    @Override
    public void onUpdated() {

    }
}
