package com.valrino.live.presenter;

import com.valrino.live.callback2.EventListener;

/**
 * Presenter for a profile page's status; it holds the page until destroy().
 */
public class StatusPresenter extends BasePresenter {

    private EventListener listener;

    public StatusPresenter(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Cancels pending requests and drops the listener so the page is no longer held.
     */
    public void destroy() {
        clearSubscriptions();
        listener = null;
    }
}
