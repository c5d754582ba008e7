/*
 * Shows a ranked heat list in a RecyclerView; each row has a rank, avatar, nickname, coin total
 * and sex icon taken from a FeverEntity. Rows come from one layout inflated with the stored
 * context, and binding reads the entity at the row's index. The coin unit comes from the shared
 * AppModel trade info.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.valrino.live.R;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.FeverEntity;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HeatAdapter extends RecyclerView.Adapter<HeatAdapter.ViewHolder> {

    private Context context;
    private List<FeverEntity> feverEntities;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_heat_ranking)
        TextView mTvHeatRanking;
        @Bind(R.id.mi_heat_item_head)
        CircleImageView mMiHeatItemHead;
        @Bind(R.id.tv_heat_item_nickname)
        TextView mTvHeatNickname;
        @Bind(R.id.tv_heat_money)
        TextView mTvHeatMoney;
        @Bind(R.id.iv_heat_item_sex)
        ImageView mIvHeatItemSex;
        @Bind(R.id.ll_heat_item)
        AutoLinearLayout mLlHeatItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHeatItem(holder,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; it is read by reference, so later changes need a notify call
        // before they show.
        return feverEntities.size();
    }

    public HeatAdapter(Context context,List<FeverEntity> feverEntities) {
        this.feverEntities = feverEntities;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself; the
        // constructor context must be non-null.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.heat_item,parent,false));
    }

    /**
     * holder is final because the anonymous Glide target below reads it.
     */
    public void bindHeatItem(final ViewHolder holder, int position) {
        FeverEntity entity = feverEntities.get(position);
        holder.mTvHeatNickname.setText(entity.getNickname());
        // The coin text is the entity's total with the trade unit appended directly, with no
        // space.
        holder.mTvHeatMoney.setText(entity.getCoinAll()+ AppModel.getInstance().getTradeInfo().getuUnit());
        // Ranks in this list start at 4
        holder.mTvHeatRanking.setText("NO."+(position+4));
        // The avatar is set through a view-bound target, so rebinding a recycled holder cancels
        // its earlier load.
        Glide.with(context).load(entity.getUserFace()).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(new ViewTarget<CircleImageView, GlideDrawable>(holder.mMiHeatItemHead) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // This override is the only place the loaded avatar reaches the view, so without
                // it the image would never show.
                holder.mMiHeatItemHead.setImageDrawable(resource);
            }
        });

        // Sex icons are loaded through Glide from drawable resources; a code other than "0", "1"
        // or "2" loads nothing.
        if (entity.getSex().equals("0")) {
            Glide.with(context).load(R.drawable.dialog_means_secret).into(holder.mIvHeatItemSex);
        } else if (entity.getSex().equals("1")) {
            Glide.with(context).load(R.drawable.dialog_means_man).into(holder.mIvHeatItemSex);
        } else if (entity.getSex().equals("2")) {
            Glide.with(context).load(R.drawable.dialog_means_woman).into(holder.mIvHeatItemSex);
        }
    }
}
