/**
 * Stand-in for the Tencent iLive SDK's AVVideoView (not served by any registry): one video window
 * inside an AVRootView. It draws nothing; it keeps the member it shows and its position.
 */
package com.tencent.ilivesdk.view;

import android.graphics.Rect;
import android.view.GestureDetector;

public class AVVideoView {
    private String identifier;
    private boolean mirror;
    private boolean dragable = true;
    private final Rect pos = new Rect();
    private GestureDetector.SimpleOnGestureListener gestureListener;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setPosWidth(int width) {
        pos.right = pos.left + width;
    }

    public void setPosHeight(int height) {
        pos.bottom = pos.top + height;
    }

    public void setPosTop(int top) {
        pos.offsetTo(pos.left, top);
    }

    public void setPosLeft(int left) {
        pos.offsetTo(left, pos.top);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        pos.set(left, top, right, bottom);
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureListener = listener;
    }
}
