/*
 * Callback for the end of a gift animation; it receives the Animator that finished.
 */
package com.valrino.live.widgets.gift;

import android.animation.Animator;

/**
 * 礼物动画结束回调
 */
public interface GiftAnimationListener {

    void onAnimationEnd(Animator animation);
}
