/*
 * Collects a presenter's Rx subscriptions in one CompositeSubscription, created on the first add,
 * so they can all be cancelled together.
 */
package com.valrino.live.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 封装订阅的基类: holds the presenter's requests so they can be cancelled together.
 */
public abstract class BasePresenter {
    private CompositeSubscription subscriptions;

    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    public void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Nulling is needed because an unsubscribed CompositeSubscription immediately
            // unsubscribes anything added later. The next addSubscription starts a fresh one.
            subscriptions = null;
        }
    }
}
