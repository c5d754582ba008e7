/*
 * Binds each LiveEntity to the same search_result_anchor_item row as HotLiveAdapter, with the same
 * text fields, follow button, type badge and forwarded clicks on the cover and follow area. It
 * differs only in its image loads: both the avatar and the cover are centre-cropped, and neither
 * sets a disk cache strategy, so Glide's default applies.
 */
package com.valrino.live.module.home.anchor;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.suixinbo.utils.CircleTransformation;
import com.valrino.live.utils.span.SpanUtils;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveEntity,BaseViewHolder> {
    public LiveListAdapter(List data) {
        super(R.layout.search_result_anchor_item,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveEntity data) {
        // Left null when building the span throws, in which case the activity title is set from
        // null.
        SpannableString searchTitle = null;
        try {
            // Joins topic title and description directly, so "News" and "Today" become
            // "NewsToday", and passes the result with Color.YELLOW to buildColorSpan.
            searchTitle = SpanUtils.buildColorSpan(Color.YELLOW,
                    data.getTopicTitle()+""+data.getDescription(),
                    true,
                    null,
                    null);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Logs the same joined text at debug level.
        Logger.d(""+data.getTopicTitle() + data.getDescription(), new Object[0]);
        // The int watch count is wrapped in String.valueOf so it is shown as text rather than
        // looked up as a resource id.
        holder.setText(R.id.tv_nickname, data.getNickName())
                .setText(R.id.tv_anchor_title, data.getTitle())
                .setText(R.id.tv_anchor_city, data.getAddress())
                .setText(R.id.tv_anchor_watch_count, String.valueOf(data.getWatchCount()))
                .setText(R.id.tv_activity_title, searchTitle)
                .addOnClickListener(R.id.rl_anchor_follow)
                .addOnClickListener(R.id.iv_anchor_cover);
        // The avatar uses default_head as both placeholder and error image, so a failed load looks
        // like one still pending.
        Glide.with(mContext).load(data.getHostAvatar()).centerCrop()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(new BitmapTransformation[]{new CircleTransformation(mContext)})
                .into((ImageView) holder.getView(R.id.mi_head_pic));
        Glide.with(mContext).load(data.getCover()).centerCrop()
                .placeholder(R.drawable.anchor_cover)
                .error(R.drawable.anchor_cover)
                .into((ImageView) holder.getView(R.id.iv_anchor_cover));
        // Looked up here because the follow branches set its text and icon directly rather than
        // through the holder.
        TextView tv_follow_or_not = (TextView) holder.getView(R.id.tv_anchor_follow);
        // Follow state 0 shows the follow prompt on the follow_check_off background and 1 shows
        // the unfollow prompt on follow_check_on; any other value changes nothing.
        if(data.getFollow() == 0){
            Drawable img_off = mContext.getResources().getDrawable(R.drawable.follow_add);
            // Bounds are set by hand because setCompoundDrawables uses them as given; unset bounds
            // would leave the icon with no size.
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            tv_follow_or_not.setText(mContext.getResources().getString(R.string.general_follow));
            tv_follow_or_not.setCompoundDrawables(img_off, null, null, null);
            holder.setBackgroundRes(R.id.rl_anchor_follow, R.drawable.follow_check_off);
        }else if(data.getFollow() == 1){
            Drawable img_on = mContext.getResources().getDrawable(R.drawable.follow_yes);
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
            tv_follow_or_not.setText(mContext.getResources().getString(R.string.general_cease_follow));
            tv_follow_or_not.setCompoundDrawables(img_on, null, null, null);
            holder.setBackgroundRes(R.id.rl_anchor_follow, R.drawable.follow_check_on);
        }
        ImageView iv_anchor_type = (ImageView) holder.getView(R.id.iv_anchor_type);
        // getType must be non-null here; "1" hides the badge, "2" to "4" pick the private, pay and
        // timing drawables, and any other value leaves the badge as the reused row had it.
        if(data.getType().equals("1")){
            iv_anchor_type.setVisibility(View.GONE);
        }else if(data.getType().equals("2")){
            iv_anchor_type.setVisibility(View.VISIBLE);
            iv_anchor_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.anchor_type_private));
        }else if(data.getType().equals("3")){
            iv_anchor_type.setVisibility(View.VISIBLE);
            iv_anchor_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.anchor_type_pay));
        }else if(data.getType().equals("4")){
            iv_anchor_type.setVisibility(View.VISIBLE);
            iv_anchor_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.anchor_type_timing));
        }
    }
}
