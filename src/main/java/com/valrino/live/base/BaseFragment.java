/*
 * Base fragment that keeps its host activity, reads arguments in onCreate, builds and binds the
 * view, then runs initViews and initData; when the view is destroyed it hides its loading dialog,
 * unsubscribes and unbinds. Navigation goes through a BaseCommonActivity host: showFragment pushes
 * a page, and popFragment goes back or closes the host.
 */
package com.valrino.live.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrino.live.widgets.LoadingDialog;

import butterknife.ButterKnife;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有Fragment的基类：布局、绑定、订阅管理、加载框、页面切换
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs and navigation; set here, so it is available before onCreate runs.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 参数在视图创建之前读取，initViews可以直接使用
        initArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView is the hook that subclasses such as BaseTitleFragment override to wrap their
        // content; binding runs on the full root it returns.
        View root = createView(inflater, container);
        ButterKnife.bind(this, root);
        initViews(root);
        initData();
        return root;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    protected void initArguments(Bundle args) {
    }

    protected void initViews(View root) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        // Subscriptions are tied to the view, so requests started in initData stop when the view
        // goes, and a recreated view starts with a new composite.
        clearSubscriptions();
        ButterKnife.unbind(this);
    }

    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * 在宿主Activity中显示新的页面，当前页面进入回退栈
     */
    public void showFragment(BaseFragment fragment) {
        if (activity instanceof BaseCommonActivity) {
            ((BaseCommonActivity) activity).showFragment(fragment);
        }
    }

    /**
     * 返回上一页；已经是第一页时关闭Activity
     */
    public void popFragment() {
        FragmentManager manager = getFragmentManager();
        // With an empty back stack this fragment is the first page, so the whole host activity is
        // finished instead.
        if (manager != null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void showLoading(boolean cancelable) {
        showLoading(null, cancelable);
    }

    public void showLoading(String message, boolean cancelable) {
        // Returns without a dialog when there is no host or the host is already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog per fragment is reused; repeated calls update the message and cancelability
        // without showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
