/*
 * Shows a ranked list of contributors in a RecyclerView; each row has a rank, avatar, name, sex
 * icon, coin total and a follow toggle. Rows are inflated from one layout and bound from the
 * FeverEntity at the same index. The coin text takes its unit from the shared AppModel trade info,
 * and avatars load through Glide with a circle transform. Taps on the follow area go to the
 * callback set through setFollowListener, with the entity's current follow state and id.
 */
package com.valrino.live.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrino.live.R;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.FeverEntity;
import com.valrino.live.suixinbo.utils.CircleTransformation;

import java.util.List;

public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.ViewHolder> {

    private Context context;
    private List<FeverEntity> feverEntities;
    /**
     * Set through setFollowListener; it must be set before a follow button is tapped, because the
     * click calls it without a null check.
     */
    private StringCallback itemListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_contribution_ranking)
        ImageView ivContributionRanking;
        @Bind(R.id.tv_contribution_ranking)
        TextView tvContributionRanking;
        @Bind(R.id.tv_con_coin)
        TextView mTvConCoin;
        @Bind(R.id.rl_contribution_ranking)
        RelativeLayout rlContributionRanking;
        @Bind(R.id.live_user_head_icon)
        ImageView mUserHead;
        @Bind(R.id.rl_contribution_pic)
        RelativeLayout rlContributionPic;
        @Bind(R.id.tv_black_name)
        TextView tvBlackName;
        @Bind(R.id.tv_fans_follow)
        TextView tvFansFollow;
        @Bind(R.id.rl_follow)
        RelativeLayout mRlFollow;
        @Bind(R.id.iv_con_sex)
        ImageView mIvSex;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindContributionItem(holder,position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its order defines the rank shown on each row.
        return feverEntities.size();
    }

    public ContributionAdapter(Context context,List<FeverEntity> feverEntities) {
        this.feverEntities = feverEntities;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Uses the constructor context rather than the parent's, so that context must be non-null.
        return new ContributionAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.anchor_contribution_item, parent, false));
    }

    public void bindContributionItem(ViewHolder holder, int position) {
        // Declared final so the follow click listener below can read it.
        final FeverEntity entity = feverEntities.get(position);
        // The first three ranks get a medal image, the rest a text rank
        if (position == 0) {
            holder.ivContributionRanking.setVisibility(View.VISIBLE);
            holder.tvContributionRanking.setVisibility(View.GONE);
            holder.ivContributionRanking.setImageResource(R.drawable.contribution_one);
        } else if (position == 1) {
            holder.ivContributionRanking.setVisibility(View.VISIBLE);
            holder.tvContributionRanking.setVisibility(View.GONE);
            holder.ivContributionRanking.setImageResource(R.drawable.contribution_two);
        } else if (position == 2) {
            holder.ivContributionRanking.setVisibility(View.VISIBLE);
            holder.tvContributionRanking.setVisibility(View.GONE);
            holder.ivContributionRanking.setImageResource(R.drawable.contribution_three);
        } else {
            holder.ivContributionRanking.setVisibility(View.GONE);
            holder.tvContributionRanking.setVisibility(View.VISIBLE);
            // Ranks count from 1, so position 3 shows NO.4.
            holder.tvContributionRanking.setText("NO."+(position+1));
        }

        holder.tvBlackName.setText(entity.getNickname());
        // The sex code is compared as a string: "0", "1" and "2" each pick an icon, and any other
        // value sets none.
        if (entity.getSex().equals("0")) {
            holder.mIvSex.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_means_secret));
        } else if (entity.getSex().equals("1")) {
            holder.mIvSex.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_means_man));
        } else if (entity.getSex().equals("2")) {
            holder.mIvSex.setImageDrawable(context.getResources().getDrawable(R.drawable.dialog_means_woman));
        }
        // The coin text is the entity's total followed directly by the unit from AppModel, with no
        // separator.
        holder.mTvConCoin.setText(entity.getCoinAll()+ AppModel.getInstance().getTradeInfo().getuUnit());
        // The placeholder shows while the avatar loads and the same image shows if the face URL
        // fails; the circle transform crops the avatar to a circle.
        Glide.with(context)
                .load(entity.getUserFace())
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .transform(new CircleTransformation(context))
                .into(holder.mUserHead);

        // A follow flag of 1 shows the unfollow label and icon; any other value shows the follow
        // label.
        if (entity.getIsfollow() == 1) {
            Drawable drawable= context.getResources().getDrawable(R.drawable.follow_yes);
            // Compound drawables need bounds before setCompoundDrawables, so the drawable is sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvFansFollow.setText(context.getResources().getString(R.string.general_cease_follow));
            holder.tvFansFollow.setCompoundDrawables(drawable,null,null,null);
            holder.mRlFollow.setBackground(context.getResources().getDrawable(R.drawable.follow_check_on));
        } else {
            Drawable drawable= context.getResources().getDrawable(R.drawable.follow_add);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvFansFollow.setText(context.getResources().getString(R.string.general_follow));
            holder.tvFansFollow.setCompoundDrawables(drawable,null,null,null);
            holder.mRlFollow.setBackground(context.getResources().getDrawable(R.drawable.follow_check_off));
        }

        holder.mRlFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the follow flag as a string, such as "1" when already
                // followed, plus the member id; nothing on the row is redrawn here.
                itemListener.onResult(String.valueOf(entity.getIsfollow()),entity.getMid());

            }
        });
    }

    public void setFollowListener(StringCallback listener) {
        itemListener = listener;
    }
}
