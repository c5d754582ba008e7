/*
 * Shows a count badge over a target view. The first show removes the target from its parent, puts
 * a FrameLayout in its slot, and adds the target and then the badge to it, so the badge sits at
 * the top-right. Later show and hide calls only change visibility. The margins are read only
 * during that first show.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标View右上角的数字角标
 */
public class BadgeView extends TextView {
    private final View target;
    private final GradientDrawable background = new GradientDrawable();
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        background.setShape(GradientDrawable.OVAL);
        setBackgroundDrawable(background);
        setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        setPadding(8, 2, 8, 2);
        setVisibility(View.GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
    }

    /**
     * 第一次显示时把目标View放进一个FrameLayout，角标盖在它的右上角
     */
    public void show() {
        // getParent() is null only before the first show, so the wrapping happens once.
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            // The target's layout params are handed to the new container so it takes over the
            // target's position and size, while the target fills the container.
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            // Adding at the target's old index keeps the sibling order unchanged.
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            // Margins are taken from the right and top edges; setBadgeMargin after the first show
            // has no effect.
            params.setMargins(0, verticalMargin, horizontalMargin, 0);
            container.addView(this, params);
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
