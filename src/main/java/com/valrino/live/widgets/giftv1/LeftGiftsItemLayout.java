/*
 * One row of the gift bar. show fills the views from a GiftItem and makes the row visible.
 * addCount raises the displayed count. Both restart a three-second hide timer. When the timer
 * fires, the row drops its gift, becomes invisible and runs the hidden callback so that the
 * controller can show the next gift.
 */
package com.valrino.live.widgets.giftv1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrino.live.R;
import com.valrino.live.utils.common.AppUtil;

/**
 * 左侧礼物条的一行：赠送人头像、昵称、礼物名、礼物图和数量，显示3秒后隐藏（连送时重新计时）
 */
public class LeftGiftsItemLayout extends LinearLayout {

    private static final long SHOW_TIME = 3000;

    private ImageView avatarView;
    private TextView nameView;
    private TextView giftNameView;
    private ImageView giftView;
    private TextView countView;

    /**
     * Null means idle; it is set by show and cleared only by hideTask.
     */
    private GiftItemFactory.GiftItem gift;
    private Runnable onHidden;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            gift = null;
            // INVISIBLE rather than GONE keeps the row's space, so the other rows do not move.
            setVisibility(INVISIBLE);
            if (onHidden != null) {
                onHidden.run();
            }
        }
    };

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_left_gift, this);
        avatarView = (ImageView) findViewById(R.id.iv_gift_sender_avatar);
        nameView = (TextView) findViewById(R.id.tv_gift_sender_name);
        giftNameView = (TextView) findViewById(R.id.tv_gift_name);
        giftView = (ImageView) findViewById(R.id.iv_gift_pic);
        countView = (TextView) findViewById(R.id.tv_gift_count);
        setVisibility(INVISIBLE);
    }

    void setOnHiddenListener(Runnable onHidden) {
        this.onHidden = onHidden;
    }

    boolean isIdle() {
        return gift == null;
    }

    boolean isShowing(GiftItemFactory.GiftItem other) {
        return gift != null && gift.sameAs(other);
    }

    void show(GiftItemFactory.GiftItem item) {
        gift = item;
        Glide.with(getContext()).load(AppUtil.toFullImageUrl(item.userAvatar))
                .placeholder(R.drawable.default_head).error(R.drawable.default_head).into(avatarView);
        Glide.with(getContext()).load(AppUtil.toFullImageUrl(item.giftPic)).into(giftView);
        nameView.setText(item.userName);
        giftNameView.setText("送出 " + item.giftName);
        countView.setText("x" + item.count);
        setVisibility(VISIBLE);
        restartTimer();
    }

    void addCount(int count) {
        // gift must be non-null here; the controller calls this only after isShowing has returned
        // true.
        gift.count += count;
        countView.setText("x" + gift.count);
        restartTimer();
    }

    private void restartTimer() {
        // The pending hide is removed first, so each show or addCount gives a full three seconds
        // from that moment.
        removeCallbacks(hideTask);
        postDelayed(hideTask, SHOW_TIME);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending hide is cancelled on detach, so neither the reset nor the hidden callback
        // runs for that gift.
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
