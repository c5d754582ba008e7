package com.valrino.live.module.home.anchor;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.resource.bitmap.d_2;
import com.c.a.e;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;
import com.valrino.live.suixinbo.image.CircleTransformation;
import com.valrino.live.utils.span.SpanUtils;

import java.util.List;

public class HotLiveAdapter extends a_2<LiveEntity,b_2> {
    public HotLiveAdapter(List data) {
        super(R.layout.search_result_anchor_item,data);
    }

    @Override
    protected void a(b_2 holder, LiveEntity data) {
        SpannableString searchTitle = null;
        try {
            searchTitle = SpanUtils.buildColorSpan(Color.YELLOW,
                    data.getTopicTitle()+""+data.getDescription(),
                    true,
                    null,
                    null);
        }catch (Exception e){
            e.printStackTrace();
        }

        e.a(""+data.getTopicTitle() + data.getDescription(), new Object[0]);

        final ImageView imvType = (ImageView) holder.b(R.id.iv_anchor_type);
        final TextView tv_follow_or_not = (TextView) holder.b(R.id.tv_anchor_follow);

        holder.a(R.id.tv_nickname, data.getNickName())
                .a(R.id.tv_anchor_title, data.getTitle())
                .a(R.id.tv_anchor_city, data.getAddress())
                .a(R.id.tv_anchor_watch_count, String.valueOf(data.getWatchCount()))
                .a(R.id.tv_activity_title, searchTitle)
                .a(R.id.iv_anchor_cover)
                .a(R.id.rl_anchor_follow);

        g_2.b(b).a(data.getCover())
                .a(R.drawable.anchor_cover)
                .b(R.drawable.anchor_cover)
                .a(com.bumptech.glide.load.b.b_2.ALL)
                .a((ImageView) holder.b(R.id.iv_anchor_cover));

        g_2.b(b).a(data.getHostAvatar())
                .a(R.drawable.default_head)
                .b(R.drawable.default_head)
                .a(new d_2[]{new CircleTransformation(b)})
                .a(com.bumptech.glide.load.b.b_2.ALL)
                .a((ImageView) holder.b(R.id.mi_head_pic));

        if(data.getFollow() == 0){
            Drawable img_off = b.getResources().getDrawable(R.drawable.follow_add);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            tv_follow_or_not.setText(b.getResources().getString(R.string.general_follow));
            tv_follow_or_not.setCompoundDrawables(img_off, null, null, null);
            holder.b(R.id.rl_anchor_follow, R.drawable.follow_check_off);
        }else if(data.getFollow() == 1){
            Drawable img_on = b.getResources().getDrawable(R.drawable.follow_yes);
            img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
            tv_follow_or_not.setText(b.getResources().getString(R.string.general_cease_follow));
            tv_follow_or_not.setCompoundDrawables(img_on, null, null, null);
            holder.b(R.id.rl_anchor_follow, R.drawable.follow_check_on);
        }

        if(data.getType().equals("1")){
            imvType.setVisibility(View.GONE);
        }else if(data.getType().equals("2")){
            imvType.setVisibility(View.VISIBLE);
            imvType.setImageDrawable(b.getResources().getDrawable(R.drawable.anchor_type_private));
        }else if(data.getType().equals("3")){
            imvType.setVisibility(View.VISIBLE);
            imvType.setImageDrawable(b.getResources().getDrawable(R.drawable.anchor_type_pay));
        }else if(data.getType().equals("4")){
            imvType.setVisibility(View.VISIBLE);
            imvType.setImageDrawable(b.getResources().getDrawable(R.drawable.anchor_type_timing));
        }
    }
}
