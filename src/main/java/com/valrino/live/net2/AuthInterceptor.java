package com.valrino.live.net2;

import android.app.Activity;

import com.valrino.live.ActivityStack;
import com.valrino.live.AppContext;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.net.NetworkUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求附加session_id
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        HttpUrl httpUrl = originalRequest.url();


        // The top activity runs the toast on the UI thread; the network check needs only the
        // application, so a request made while no activity is open still goes ahead.
        Activity activity= ActivityStack.getInstance().peek();
        if (activity != null && !NetworkUtils.isNetworkAvailable(AppContext.getInstance())){
            // Interceptors run off the main thread, so the toast is posted to the UI thread; the
            // request still goes ahead.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show("当前无网络!");
                }
            });

        }

        //填充session_id
        HttpUrl authorizedUrl = httpUrl.newBuilder()
                .addQueryParameter("session_id", AppContext.getInstance().getSessionId())
                .build();

        Request.Builder requestBuilder = originalRequest.newBuilder()
                .url(authorizedUrl)
                .method(originalRequest.method(), originalRequest.body());


        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
