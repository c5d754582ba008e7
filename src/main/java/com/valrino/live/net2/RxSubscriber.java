/*
 * Base RxJava subscriber that turns stream errors into text for the user. onNext forwards to
 * onSuccess. onError maps IOException, HttpException and other throwables to a message for
 * onError2. ApiException goes to onBusinessError instead, which builds a recharge prompt for code
 * 10086 and otherwise passes the server message to onError2.
 */
package com.valrino.live.net2;

import android.app.Activity;
import android.view.View;

import com.valrino.live.ActivityStack;
import com.valrino.live.AppContext;
import com.valrino.live.module.UIHelper;
import com.valrino.live.ui.dialog.ConfirmDialog;
import com.valrino.live.utils.net.NetworkUtils;

import rx.Subscriber;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * 订阅者
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        String errorMessage;
        // For an IOException the message depends on whether the device reports a network at the
        // moment the error arrives.
        if (e instanceof IOException){
            if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
                errorMessage = "网络不可用";
            } else {
                errorMessage = "网络出错了";
            }
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorMessage = "网络连接异常";
        }else if (e instanceof ApiException){
            // Returns early so that onError2 is not called here; onBusinessError decides whether
            // it is.
            onBusinessError(((ApiException) e).getCode(),e.getMessage());
            return;
        }else {
            // Any other throwable passes its own message, which may be null.
            errorMessage=e.getMessage();
        }

        onError2(errorMessage);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     *
     * @param t 回调成功返回的结果
     */
    protected abstract void onSuccess(T t);


    /**
     * @param errorMessage 错误信息
     */
    protected abstract void onError2(String errorMessage);

    /**
     *
     * @param code  业务代码
     * @param erroMsg 错误信息
     */
    protected void onBusinessError(int code,String erroMsg){
        switch (code){
            case  10086:
                showRechargeDialog();
                break;
            default:
                onError2(erroMsg);
                break;
        }
    }

    /**
     * Builds the balance prompt on the top activity from ActivityStack. Confirming dismisses it
     * and opens the pay page for that same activity, and cancelling only dismisses it.
     */
    private void showRechargeDialog(){

        Activity activity= ActivityStack.getInstance().peek();

        ConfirmDialog dialog=new ConfirmDialog(activity,"提示","您当前余额不足,是否去充值！");

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIHelper.showPayPage(activity);
            }
        });

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
