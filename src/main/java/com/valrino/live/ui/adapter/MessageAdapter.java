/*
 * ListView adapter for live-room messages that reads the caller's list directly. Each row shows
 * the sender name and the content in one TextView, and the name is coloured by message type.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.suixinbo.model.ChatMessage;

import java.util.ArrayList;

/**
 * 直播间消息列表：发送者昵称加内容（类型0聊天，1进入，2离开，3主播离开，4主播回来）
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's own list; rows change after the caller edits it and calls notifyDataSetChanged.
     */
    private ArrayList<ChatMessage> messages;

    public MessageAdapter(Context context, ListView listView, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when messages are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_message, parent, false);
        }
        ChatMessage message = messages.get(position);
        // A null sender becomes an empty name, so the span below covers zero characters and the
        // text starts with a space.
        String name = message.getSenderName() == null ? "" : message.getSenderName();
        SpannableString text = new SpannableString(name + " " + message.getContent());
        // Type 0 uses the name colour; every other type uses the notice colour.
        int nameColor = context.getResources().getColor(message.getType() == 0
                ? R.color.live_msg_name : R.color.live_msg_notice);
        // E.g. name Tom and content hi give "Tom hi", with indexes 0 to 3 (exclusive) coloured.
        text.setSpan(new ForegroundColorSpan(nameColor), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) convertView.findViewById(R.id.tv_message_content)).setText(text);
        return convertView;
    }
}
