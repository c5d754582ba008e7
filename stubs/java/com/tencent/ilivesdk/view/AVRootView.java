/**
 * Stand-in for the Tencent iLive SDK's AVRootView (not served by any registry): the video area of a
 * call. It draws nothing; it holds up to four video views and which member each one shows.
 */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AVRootView extends FrameLayout {
    private final AVVideoView[] views = {new AVVideoView(), new AVVideoView(), new AVVideoView(), new AVVideoView()};
    private boolean autoOrientation = true;

    public AVRootView(Context context) {
        super(context);
    }

    public AVRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoOrientation(boolean autoOrientation) {
        this.autoOrientation = autoOrientation;
    }

    public AVVideoView getViewByIndex(int index) {
        return views[index];
    }

    /** Swaps the members shown by two views. */
    public boolean swapVideoView(int src, int dst) {
        String id = views[src].getIdentifier();
        views[src].setIdentifier(views[dst].getIdentifier());
        views[dst].setIdentifier(id);
        return true;
    }
}
