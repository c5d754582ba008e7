/*
 * An otherwise empty View with the XML constructor, plus a listener interface whose one callback
 * receives the view that reports everything as read.
 */
package com.valrino.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 未读标记；拖走后通知全部已读
 */
public class DraggableFlagView extends View {

    public DraggableFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface DragFlagListener {
        void onAllRead(DraggableFlagView view);
    }
}
