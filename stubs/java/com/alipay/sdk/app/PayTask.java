/**
 * Stand-in for the Alipay SDK's PayTask (the app's Alipay is not in the build). There is no
 * Alipay app in this process: every payment answers "cancelled" (resultStatus 6001), so nothing is
 * paid. Only a test's own call to {@link #answerPaid()} makes the next payment answer "paid"
 * (resultStatus 9000) for the order it is given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    /** For tests: the next {@link #pay} answers that the order was paid. */
    public static synchronized void answerPaid() {
        payNext = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    /** Runs on a worker thread like the real one; answers in Alipay's resultStatus={..};memo={..};result={..} form. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // showPayLoading is ignored, whereas Alipay's PayTask shows a loading view.
        if (takePaid()) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
