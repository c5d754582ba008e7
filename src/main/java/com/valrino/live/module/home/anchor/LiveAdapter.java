package com.valrino.live.module.home.anchor;

import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.valrino.live.R;
import com.valrino.live.model.entity.LiveEntity;

import java.util.List;

public class LiveAdapter extends a_2<LiveEntity,b_2> {

    public LiveAdapter(List data) {
        super(R.layout.new_address_item,data);
    }

    @Override
    protected void a(b_2 holder, LiveEntity data) {
        holder.a(R.id.tv_nickname, data.getNickName())
                .a(R.id.tv_address_title, data.getTitle())
                .a(R.id.tv_address_content, data.getDescription())
                .a(R.id.tv_address_count, String.valueOf(data.getWatchCount()));
        g_2.b(b).a(data.getCover()).c()
                .a(R.drawable.search_baby)
                .b(R.drawable.search_baby)
                .a(com.bumptech.glide.load.b.b_2.ALL)
                .a((ImageView) holder.b(R.id.iv_new_bg));
    }
}
