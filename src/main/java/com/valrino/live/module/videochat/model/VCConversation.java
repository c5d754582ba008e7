/*
 * Wraps a Tencent SDK conversation for the video-chat conversation list and adds an avatar,
 * nickname and last message that are set locally. The constructor copies the SDK conversation's
 * type and peer into the inherited type and identify fields. The summary and the time shown for a
 * row come from either the last message or a saved draft, whichever is newer, and a tie goes to
 * the message.
 */
package com.valrino.live.module.videochat.model;

import android.content.Context;

import com.valrino.live.AppContext;
import com.valrino.live.R;
import com.valrino.live.suixinbo.model.ChatMessage2;
import com.valrino.live.suixinbo.model.DraftSummary;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class VCConversation extends BaseConversation {
    private TIMConversation conversation;
    private ChatMessage2 lastMessage;
    private String avatar;
    private String nickName;

    public VCConversation(TIMConversation conversation) {
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }

    public void setLastMessage(ChatMessage2 lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Only one-to-one (C2C) conversations return the stored avatar; group and any other type
     * return an empty string.
     */
    @Override
    public String getAvatar() {
        String temp = "";
        switch (type){
            case C2C:
                temp = this.avatar;
                break;
            case Group:
                temp = "";
                break;
        }
        return temp;
    }

    @Override
    public void navToDetail(Context activity) {

    }

    /**
     * With a draft present, a message stamped 100 against a draft stamped 90 shows the message
     * summary. A draft stamped 120 shows the conversation_draft text followed by the draft's own
     * summary. Without a draft, a missing last message gives an empty string.
     */
    @Override
    public String getLastMessageSummary() {
        String abstractString = "";
        if (conversation.hasDraft()) {
            DraftSummary draft = new DraftSummary(conversation.getDraft());
            if(lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                abstractString = lastMessage.getSummary();
            }else {
                abstractString = AppContext.getInstance().getString(R.string.conversation_draft) + draft.getSummary();
            }
        } else {
            abstractString = lastMessage == null ? "" : lastMessage.getSummary();
        }
        return abstractString;
    }

    @Override
    public String getName() {
        // Falls back to the peer id when no nickname has been set.
        return nickName == null ? identify : nickName;
    }

    @Override
    public long getUnreadNum() {
        return conversation == null? 0: conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        if (conversation != null){
            conversation.setReadMessage();
        }
    }

    /**
     * Uses the same message-versus-draft test as getLastMessageSummary, so the time matches the
     * summary shown. It returns 0 when there is neither a draft nor a last message.
     */
    @Override
    public long getLastMessageTime() {
        long time = 0;
        if (conversation.hasDraft()){
            if(lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                time = lastMessage.getMessage().timestamp();
            }else {
                time = conversation.getDraft().getTimestamp();
            }
        }else{
            time = lastMessage == null? 0: lastMessage.getMessage().timestamp();
        }
        return time;
    }

    public TIMConversationType getType(){
        return conversation.getType();
    }
}
