/*
 * Wraps one scrolling child so that a vertical drag past the touch slop at its top or bottom edge
 * is taken from that child. On release the header or footer is shown and the listener's onRefresh
 * or onLoadMore is called. The content is the first child from the layout, while the header and
 * footer are added later through the setters and stay hidden until a release. In FOLLOW mode the
 * content is also shifted by their measured height, until finishRefreshAndLoad hides both and puts
 * it back.
 */
package com.valrino.live.widgets.springview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载的容器：里面放一个列表。列表到顶后下拉显示头部并刷新，到底后上拉显示尾部并加载更多，
 * 完成后调用finishRefreshAndLoad收起
 */
public class SpringView extends FrameLayout {
    private SpringListener listener;
    private SpringHeader header;
    private SpringFooter footer;
    private View content;
    private Type type = Type.OVERLAP;
    private final int touchSlop;
    private float downY;
    /**
     * Direction of the drag taken over in this gesture: 1 pulls the header, -1 the footer, 0 none.
     * It is reset on each ACTION_DOWN and after the release is handled.
     */
    private int dragDirection;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the child declared in XML becomes the content, and it must exist before any touch
        // or finishRefreshAndLoad. Header and footer are added after inflation, so they come later
        // in the child order and are drawn over it.
        content = getChildAt(0);
    }

    public void setListener(SpringListener listener) {
        this.listener = listener;
    }

    public void setHeader(SpringHeader header) {
        // Replacing a header removes the old view first so only one stays attached; the new header
        // must not be null.
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(SpringFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * FOLLOW：列表跟着头部、尾部移开；OVERLAP：头部、尾部盖在列表上，列表不动
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void finishRefreshAndLoad() {
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        content.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Example: with a slop of 8 px, a finger going from y=100 to y=120 gives dy=20. If
                // the list cannot scroll further up, the header drag starts, and returning true
                // takes the rest of the gesture from the list.
                if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
                    dragDirection = 1;
                } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
                    dragDirection = -1;
                }
                return dragDirection != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && dragDirection != 0) {
            if (dragDirection > 0) {
                header.setVisibility(VISIBLE);
                if (type == Type.FOLLOW) {
                    // The header may never have been laid out while GONE, so it is measured at
                    // this view's width to know how far to push the content.
                    header.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                    content.setTranslationY(header.getMeasuredHeight());
                }
                if (listener != null) {
                    listener.onRefresh();
                }
            } else {
                footer.setVisibility(VISIBLE);
                if (type == Type.FOLLOW) {
                    footer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                    content.setTranslationY(-footer.getMeasuredHeight());
                }
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
            dragDirection = 0;
            return true;
        }
        return action == MotionEvent.ACTION_DOWN || dragDirection != 0;
    }

    public enum Type {
        OVERLAP,
        FOLLOW
    }

    public interface SpringListener {
        void onRefresh();

        void onLoadMore();
    }
}
