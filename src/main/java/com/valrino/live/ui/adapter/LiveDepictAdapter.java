/*
 * Single-choice topic list: each row shows a topic title wrapped in # marks and is highlighted
 * when its position equals the stored selection. A tap records the row's current adapter position
 * and rebinds all rows so only that row stays highlighted. It then reports the title and the
 * position to the optional callback.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.model.entity.TopicEntity;

import java.util.List;

/**
 * 发布直播的话题列表（单选），选中后回调话题名和位置
 */
public class LiveDepictAdapter extends RecyclerView.Adapter<LiveDepictAdapter.TopicHolder> {

    private Context context;
    private List<TopicEntity> topics;
    private StringCallback callback;
    /**
     * -1 means nothing is selected yet, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public LiveDepictAdapter(Context context, List<TopicEntity> topics) {
        this.context = context;
        this.topics = topics;
    }

    public void setCallback(StringCallback callback) {
        this.callback = callback;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_live_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicHolder holder, int position) {
        final TopicEntity topic = topics.get(position);
        // A title of abc is shown as #abc#.
        holder.topicView.setText("#" + topic.getTitle() + "#");
        holder.topicView.setSelected(position == selectedPosition);
        holder.topicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than captured at bind
                // time, so it reflects the row's current place in the list.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (callback != null) {
                    // The position is sent as a string; tapping the third row sends "2".
                    callback.onResult(topic.getTitle(), "" + selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        TextView topicView;

        TopicHolder(View itemView) {
            super(itemView);
            topicView = (TextView) itemView.findViewById(R.id.tv_topic);
        }
    }
}
