/*
 * Sends gifts to its LeftGiftsItemLayout rows. A gift that matches a row's current sender and gift
 * id adds to that row's count. Otherwise the gift joins a FIFO queue that is drained into idle
 * rows. Each row calls back when it hides, which drains the queue again.
 */
package com.valrino.live.widgets.giftv1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 左侧礼物条：把收到的礼物依次显示在空闲的行（布局里的 LeftGiftsItemLayout，布局没有时自建两行）上，
 * 没有空闲行时排队
 */
public class LeftGiftControlLayout extends LinearLayout {

    private List<LeftGiftsItemLayout> items = new ArrayList<>();
    private LinkedList<GiftItemFactory.GiftItem> queue = new LinkedList<>();

    public LeftGiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the layout gives no children, two rows are created so that the bar still works.
        if (getChildCount() == 0) {
            setOrientation(VERTICAL);
            addView(new LeftGiftsItemLayout(getContext(), null));
            addView(new LeftGiftsItemLayout(getContext(), null));
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Children that are not rows are skipped, so other views may share the layout.
            if (getChildAt(i) instanceof LeftGiftsItemLayout) {
                LeftGiftsItemLayout item = (LeftGiftsItemLayout) getChildAt(i);
                item.setOnHiddenListener(new Runnable() {
                    @Override
                    public void run() {
                        showNext();
                    }
                });
                items.add(item);
            }
        }
    }

    public void addGift(GiftItemFactory.GiftItem gift) {
        for (LeftGiftsItemLayout item : items) {
            // A matching row takes the count and restarts its timer instead of using up a new row.
            if (item.isShowing(gift)) {
                item.addCount(gift.count);
                return;
            }
        }
        queue.add(gift);
        showNext();
    }

    private void showNext() {
        for (LeftGiftsItemLayout item : items) {
            // Each idle row takes the oldest queued gift, stopping once the queue is empty; e.g.
            // two idle rows and three queued gifts show two and keep one waiting.
            if (queue.isEmpty()) {
                return;
            }
            if (item.isIdle()) {
                item.show(queue.poll());
            }
        }
    }
}
