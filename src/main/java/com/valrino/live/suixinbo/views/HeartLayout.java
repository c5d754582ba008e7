/*
 * Floating-heart effect: each addHeart call adds a new heart image at the bottom centre of the
 * layout. It then moves the heart up and sideways and fades it out, all at once over a fixed time,
 * and removes it at the end. Calls do not depend on each other, so several hearts can be in flight
 * together.
 */
package com.valrino.live.suixinbo.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrino.live.R;

import java.util.Random;

/**
 * 点赞动画区：每次点赞从底部飘起一颗心，渐隐后移除
 */
public class HeartLayout extends RelativeLayout {

    /**
     * Length of every heart animation, in milliseconds.
     */
    private static final long DURATION = 2000;
    private Random random = new Random();

    public HeartLayout(Context context) {
        super(context);
    }

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.live_heart);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);

        // The heart rises the full layout height; before layout the height is 0, so a fixed 400 px
        // rise is used instead.
        float rise = getHeight() > 0 ? getHeight() : 400;
        // Random sideways offset between minus and plus half the width; e.g. width 600 and
        // nextFloat 0.8 give (0.8 - 0.5) * 600 = 180 px to the right.
        float drift = (random.nextFloat() - 0.5f) * getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        // Removing the view when the animation ends keeps faded hearts from piling up as invisible
        // children.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
