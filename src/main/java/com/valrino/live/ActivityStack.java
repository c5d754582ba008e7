/*
 * Process-wide singleton stack of open activities, filled and drained by the base activities'
 * onCreate and onDestroy, giving access to the top activity and a way to finish one or all of
 * them.
 */
package com.valrino.live;

import android.app.Activity;

import java.util.Stack;

/**
 * 已打开的Activity栈：基类在onCreate时入栈，onDestroy时出栈
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * 栈顶（当前）Activity，栈空时为null
     */
    public Activity peek() {
        return activities.isEmpty() ? null : activities.peek();
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 出栈并关闭
     */
    public void finishActivity(Activity activity) {
        remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // finish() only schedules destruction, so entries are cleared at once; the later remove
        // calls from each onDestroy then find nothing.
        activities.clear();
    }
}
