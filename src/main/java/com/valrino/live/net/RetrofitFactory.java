/*
 * Builds Retrofit service proxies: createService pairs a base URL with a newly built OkHttp
 * client, the project's Gson converter and the RxJava call adapter, and createOkHttpClient adds
 * AuthInterceptor only when the caller asks for a session.
 */
package com.valrino.live.net;

import com.valrino.live.net2.AuthInterceptor;
import com.valrino.live.net2.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitFactory {

    private static OkHttpClient createOkHttpClient(boolean isNeedAttachSession){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if(isNeedAttachSession){
            //添加session_id
            builder.addInterceptor(new AuthInterceptor());
        }


        // Connecting may take up to 100 seconds, while each read or write waits at most 20
        // seconds.
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    /**
     * Each call builds a new client and a new Retrofit, so services share nothing, and
     * ServiceProvider caches each result.
     */
    public static <T> T createService(Class<T> serviceClass, String baseUrl,boolean isNeedAttachSession){
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createOkHttpClient(isNeedAttachSession))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

}
