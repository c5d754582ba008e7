/*
 * Binds chat messages to list rows, aligning your own messages to the end and other people's to
 * the start. A time header shows only when the message's hasTime() is true. An image message
 * (FileMessage) shows its local file through Glide and, when tapped, copies the file to downloads
 * and opens ImageViewActivity with the file name. Any other message shows its text summary, and a
 * status line appears only when the message has status text.
 */
package com.valrino.live.suixinbo.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrino.live.R;
import com.valrino.live.module.imge.ImageViewActivity;
import com.valrino.live.suixinbo.model.ChatMessage2;
import com.valrino.live.suixinbo.model.FileMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天消息列表：自己的消息靠右，对方的靠左；图片消息显示图片
 */
public class MessageAdapter extends ArrayAdapter<ChatMessage2> {
    private final int resourceId;
    /**
     * The pattern gives the month, the day and 24-hour time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public MessageAdapter(Context context, int resource, List<ChatMessage2> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. Each branch below therefore sets the visibility of both the text view
        // and the image view, so a reused row does not keep the previous message's layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        }
        final ChatMessage2 item = getItem(position);
        TextView time = (TextView) convertView.findViewById(R.id.tv_message_time);
        LinearLayout body = (LinearLayout) convertView.findViewById(R.id.ll_message_body);
        TextView content = (TextView) convertView.findViewById(R.id.tv_message_content);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_message_image);
        TextView status = (TextView) convertView.findViewById(R.id.tv_message_status);

        time.setVisibility(item.hasTime() ? View.VISIBLE : View.GONE);
        // timestamp() is in seconds, so it is multiplied by 1000 to get the milliseconds that Date
        // expects. The text is set even when the header is hidden.
        time.setText(timeFormat.format(new Date(item.getMessage().timestamp() * 1000)));
        body.setGravity(item.isSelf() ? Gravity.END : Gravity.START);
        if (item instanceof FileMessage) {
            content.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(new File(((FileMessage) item).getPath())).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy in saveToDownloads runs on the UI thread when the image is clicked,
                    // and only the file name is passed to the viewer.
                    getContext().startActivity(new Intent(getContext(), ImageViewActivity.class)
                            .putExtra("filename", ((FileMessage) item).saveToDownloads()));
                }
            });
        } else {
            image.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(item.getSummary());
        }
        // A null or empty status text hides the status line.
        status.setVisibility(TextUtils.isEmpty(item.getStatusText()) ? View.GONE : View.VISIBLE);
        status.setText(item.getStatusText());
        return convertView;
    }
}
