/*
 * Base activity that registers itself in ActivityStack on creation, inflates the subclass layout,
 * then calls the initViews hook; it leaves the stack on destruction.
 */
package com.valrino.live.base;

import android.os.Bundle;

import com.valrino.live.ActivityStack;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Activity基类：入栈、设置布局、初始化视图
 */
public abstract class BaseActivity extends AutoLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(getLayoutId());
        // Runs after setContentView, so overrides can find their views.
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
