/*
 * Switch drawn as a rounded track with a white knob. A click flips the state, redraws and notifies
 * the listener. setToggleOn and setToggleOff change the state and redraw without notifying.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换并通知监听；setToggleOn/setToggleOff只改状态不通知
 */
public class ToggleButton extends View {
    /**
     * ARGB colors of the track in the on and off states.
     */
    private static final int COLOR_ON = 0xFFFF5A7E;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    private boolean toggleOn;
    private OnToggleChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener runs, so the callback receives the new
                // value.
                toggleOn = !toggleOn;
                invalidate();
                if (listener != null) {
                    listener.onToggleChanged(toggleOn);
                }
            }
        });
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // A radius of half the height turns the track ends into semicircles; e.g. a 100x40 view
        // puts the knob center at x=20 when off and x=80 when on.
        float radius = height / 2;
        rect.set(0, 0, width, height);
        paint.setColor(toggleOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 2 pixels smaller than the track's, which leaves a thin rim of track
        // color around it.
        canvas.drawCircle(toggleOn ? width - radius : radius, radius, radius - 2, paint);
    }

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }
}
