/*
 * Base activity that joins ActivityStack, lets subclasses reject their intent extras before any
 * layout is set, binds views with ButterKnife, and owns a lazily created CompositeSubscription
 * that is unsubscribed in onDestroy.
 */
package com.valrino.live.base;

import android.os.Bundle;

import com.valrino.live.ActivityStack;
import com.zhy.autolayout.AutoLayoutActivity;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity基类：入栈、检查参数、设置布局并绑定视图、订阅管理
 */
public abstract class BaseAppActivity extends AutoLayoutActivity {
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before the argument check, so an activity that fails it still sits on the stack
        // until its onDestroy removes it.
        ActivityStack.getInstance().push(this);
        // 参数不对就不显示页面
        if (!checkArguments(getIntent().getExtras())) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected boolean checkArguments(Bundle extras) {
        return true;
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    public void addSubscription(Subscription s) {
        // Created on first use; once onDestroy has set it to null, a later add would create a
        // fresh one.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    @Override
    protected void onDestroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        ButterKnife.unbind(this);
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
