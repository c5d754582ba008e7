/*
 * Overlay that shows the sender's name above a car image. The constructor places this group a
 * third of the way down and shifts it one screen width to the right. startAnimator slides the
 * group to the center, holds it there, and then slides it off to the left. The listener is told
 * when the whole sequence has ended.
 */
package com.valrino.live.widgets.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrino.live.R;

/**
 * 跑车礼物动画：跑车带着赠送人昵称从屏幕右边开到中间，停一下后从左边开走
 */
public class PorscheAnimatorView extends FrameLayout {

    private int screenWidth;
    private LinearLayout carLayout;
    private GiftAnimationListener animationListener;

    public PorscheAnimatorView(Context context, int screenWidth, int screenHeight, String senderName) {
        super(context);
        // Kept to set the distance of both slides.
        this.screenWidth = screenWidth;

        carLayout = new LinearLayout(context);
        carLayout.setOrientation(LinearLayout.VERTICAL);
        carLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView nameView = new TextView(context);
        nameView.setTextColor(getResources().getColor(R.color.white));
        nameView.setText(senderName + " 送出跑车");
        carLayout.addView(nameView);

        ImageView carView = new ImageView(context);
        carView.setImageResource(R.drawable.gift_porsche);
        carLayout.addView(carView);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // One third of the given screen height; e.g. 1920 gives a top margin of 640.
        params.topMargin = screenHeight / 3;
        addView(carLayout, params);
        // Starting off-screen to the right keeps the car hidden until the animation begins.
        carLayout.setTranslationX(screenWidth);
    }

    public void setAnimationListener(GiftAnimationListener listener) {
        this.animationListener = listener;
    }

    public void startAnimator() {
        ObjectAnimator enter = ObjectAnimator.ofFloat(carLayout, "translationX", screenWidth, 0);
        enter.setDuration(1500);
        ObjectAnimator leave = ObjectAnimator.ofFloat(carLayout, "translationX", 0, -screenWidth);
        leave.setDuration(1500);
        // playSequentially starts this delay after the entry slide ends, so the car rests at the
        // center for 1.5 seconds, and the whole sequence takes 4.5 seconds.
        leave.setStartDelay(1500);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(enter, leave);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is read when the sequence ends, so a listener set after the start
                // is still called.
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }
        });
        set.start();
    }
}
