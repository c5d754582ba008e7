/*
 * Adapts a Retrofit Callback into success, error, business-error and finish hooks. HTTP responses
 * split on isSuccessful. Failures, including an ApiException thrown by the response converter, go
 * through onFailure. Both paths end with onFinish.
 */
package com.valrino.live.net2;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

/**
 * 跟服务器进行交互后的回调
 */
public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * 通信正常时回调
     * @param response 响应的实体
     */
    protected abstract void onSuccess(Response<T> response);


    /**
     *
     * @param message 错误信息
     */
    protected abstract void onError(String message);

    /**
     * 当网络请求结束时回调
     */
    protected void onFinish() {
    }

    /**
     *
     * @param code  业务代码
     * @param erroMsg 错误信息
     */
    protected void onBusinessError(int code,String erroMsg){

    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx status goes to onSuccess; any other status passes only the HTTP reason phrase to
        // onError, not the body.
        if(response.isSuccessful()){
            onSuccess(response);
        }else {
            onError(response.message());
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(t instanceof HttpException){

        }else if (t instanceof IOException) {
            //无网络

        }else if (t instanceof ApiException) {
            //服务器返回的业务错误码
            ApiException apiException = (ApiException) t;
            int code = apiException.getCode();

            // Code 6205 is only logged here, and every code, 6205 included, then goes to
            // onBusinessError.
            switch (code){
                case 6205 :
                    com.orhanobut.logger.Logger.d("sessionid过期");
                    break;
                default:
                    break;
            }

            onBusinessError(code,apiException.getMessage());
        }
        // Runs for every throwable, so an ApiException reaches both onBusinessError and onError
        // before onFinish.
        onError(t.getMessage());
        onFinish();
    }
}
