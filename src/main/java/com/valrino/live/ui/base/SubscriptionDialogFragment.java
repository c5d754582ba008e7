/*
 * Abstract DialogFragment base that collects RxJava subscriptions given to addSubscription and
 * unsubscribes all of them when the dialog's view is destroyed.
 */
package com.valrino.live.ui.base;

import android.support.v4.app.DialogFragment;

import rx.Subscription;

/**
 * 封装订阅的基类
 *
 */
public abstract class SubscriptionDialogFragment extends DialogFragment {
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriptions();
    }

    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Dropping the spent composite makes the next addSubscription start a new one, because
            // a spent composite would unsubscribe anything added to it at once.
            subscriptions = null;
        }
    }

}
