/*
 * ArrayAdapter for the anchor's member list, where each row has a name and an action button. The
 * button's text and selected state follow the member's isOnVideoChat flag. Tapping the button
 * either ends that member's video chat or goes down the invite path through ChatRoomCallback. In
 * both cases it then calls MemberListCallback.onRefreshDone.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrino.live.callback2.ChatRoomCallback;
import com.valrino.live.callback2.MemberListCallback;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.R;

import java.util.List;

/**
 * 主播邀请连麦的成员列表：正在连麦的成员可以结束连麦，其他成员可以邀请。
 */
public class MemberAdapter2 extends ArrayAdapter<MemberEntity> {

    /**
     * Row layout passed to the constructor, inflated for each new row.
     */
    private int resource;
    private ChatRoomCallback chatRoomCallback;
    private MemberListCallback memberListCallback;

    public MemberAdapter2(Context context, int resource, List<MemberEntity> objects,
                          ChatRoomCallback chatRoomCallback, MemberListCallback memberListCallback) {
        super(context, resource, objects);
        this.resource = resource;
        this.chatRoomCallback = chatRoomCallback;
        this.memberListCallback = memberListCallback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is offered; only new rows are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        final MemberEntity member = getItem(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_member_name);
        TextView actionView = (TextView) convertView.findViewById(R.id.tv_member_video_chat);
        nameView.setText(member.getNickName());
        // 连麦中的成员显示“结束连麦”，其他成员显示“邀请连麦”
        actionView.setSelected(member.isOnVideoChat());
        actionView.setText(member.isOnVideoChat() ? "结束连麦" : "邀请连麦");
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending a chat passes the member's Tencent uid to onSystemNotice, then clears the
                // flag locally and rebinds, so the button switches back to the invite text.
                if (member.isOnVideoChat()) {
                    chatRoomCallback.onSystemNotice(member.getTencentUid());
                    member.setOnVideoChat(false);
                    notifyDataSetChanged();
                } else {
                    // Inviting passes the uid to checkBanned; the flag is not changed here, so the
                    // row keeps its invite text.
                    chatRoomCallback.checkBanned(member.getTencentUid());
                }
                // Runs on both branches; both callbacks are called with no null check, so both
                // must be supplied at construction.
                memberListCallback.onRefreshDone();
            }
        });
        return convertView;
    }
}
