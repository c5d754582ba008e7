/*
 * Feeds a RecyclerView with chat rows from a list of strings; each row shows either a left or a
 * right bubble and sometimes a time label. Rows are inflated from one layout, and ButterKnife
 * binds the holder fields in the holder constructor. Binding only changes visibility by position
 * and never reads the message text.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrino.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ViewHolder> {

    private Context context;
    private List<String> messages;

    /**
     * Leaves context and messages null, so getItemCount returns 0 and inflation falls back to the
     * parent's context.
     */
    public ChatRoomAdapter() {
    }

    public ChatRoomAdapter(Context context, List<String> messages) {
        this.context = context;
        this.messages = messages;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mi_other_head)
        CircleImageView miOtherHead;
        @Bind(R.id.tv_chat_time)
        TextView tvChatTime;
        @Bind(R.id.rl_letter_left)
        RelativeLayout rlLetterLeft;
        @Bind(R.id.mi_chat_head)
        CircleImageView miChatHead;
        @Bind(R.id.rl_letter_right)
        RelativeLayout rlLetterRight;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        updateItemVisibility(holder,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // The list is only assigned by the constructor that takes it; without it the adapter is empty.
        return messages == null ? 0 : messages.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent; the parent's context is used when none was passed in.
        return new ViewHolder(LayoutInflater.from(context != null ? context : parent.getContext()).inflate(R.layout.letter_chat_item,parent,false));
    }

    public void updateItemVisibility(ViewHolder holder,int position) {
        // The time label is only shown on the first and fifth items
        if (position == 0 || position == 4) {
            // Each branch sets the label explicitly because a recycled holder keeps the visibility
            // from its last position.
            holder.tvChatTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvChatTime.setVisibility(View.GONE);
        }

        // Items alternate between the left and the right side
        if (position % 2 == 0) {
            // Example: position 4 is even, so only the left bubble shows, together with the time
            // label; position 3 shows only the right bubble and no label.
            holder.rlLetterLeft.setVisibility(View.VISIBLE);
            holder.rlLetterRight.setVisibility(View.GONE);
        } else {
            holder.rlLetterLeft.setVisibility(View.GONE);
            holder.rlLetterRight.setVisibility(View.VISIBLE);
        }
    }
}
