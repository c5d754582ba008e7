/*
 * Another service holder: one shared instance keeps a prebuilt Retrofit on AppConfig.apiUrl with
 * session_id attached, plus lazily cached API proxies. The named getters don't use that Retrofit.
 * Each builds its own client and Retrofit through the private createService, and only getUserApi
 * skips the session. The public createService(Class) is the one path that reuses the shared
 * Retrofit, and it returns a new proxy on each call.
 */
package com.valrino.live.net2;

import com.valrino.live.config.AppConfig;
import com.valrino.live.api.AccountApi;
import com.valrino.live.api.LiveApi;
import com.valrino.live.api.RelationApi;
import com.valrino.live.api.UserApi;
import com.valrino.live.api.WalletApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 单例模式
 */
public class ServiceFactory {

    /**
     * Assigned by a getInstance call that finds it null.
     */
    private static ServiceFactory instance = null;

    private Retrofit retrofit=null;

    private AccountApi userApi;

    private UserApi weixinApi;

    private LiveApi shopApi;

    private WalletApi orderApi;

    private RelationApi payApi;


    /**
     * Private so that instances come only from getInstance; this Retrofit is used only by the
     * public createService.
     */
    private ServiceFactory(){
        retrofit =new Retrofit.Builder() //网络请求框架Retrofit
                .baseUrl(AppConfig.apiUrl)
                .client(createOkHttpClient(true))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static ServiceFactory getInstance(){
        if (instance==null){
            synchronized (ServiceFactory.class){
                instance= new ServiceFactory();
            }
        }

        return instance;
    }


    /**
     * Account calls carry no session_id, while the getters below all attach it.
     */
    public AccountApi getUserApi() {
        if (userApi==null){
            userApi = createService(AccountApi.class,false);
        }
        return userApi;
    }

    public UserApi getWeixinApi() {
        if (weixinApi==null){
            weixinApi = createService(UserApi.class,true);
        }
        return weixinApi;
    }

    public LiveApi getShopApi() {
        if (shopApi==null){
            shopApi = createService(LiveApi.class,true);
        }
        return shopApi;
    }

    public WalletApi getOrderApi() {
        if (orderApi==null){
            orderApi = createService(WalletApi.class,true);
        }
        return orderApi;
    }

    public RelationApi getPayApi() {
        if (payApi==null){
            payApi = createService(RelationApi.class,true);
        }
        return payApi;
    }


    private OkHttpClient createOkHttpClient(boolean isNeedAttachSession){

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if(isNeedAttachSession){
            //添加session_id
            builder.addInterceptor(new AuthInterceptor());
        }


        // Same limits as RetrofitFactory: 100 seconds to connect, 20 seconds per read or write,
        // and retries after a connection failure.
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    /**
     * Builds a new client and a new Retrofit on each call, so each proxy has its own connection
     * pool and interceptors.
     */
    private <T> T createService(Class<T> serviceClass,boolean isNeedAttachSession){
        return new Retrofit.Builder()
                .baseUrl(AppConfig.apiUrl)
                .client(createOkHttpClient(isNeedAttachSession))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }

    /**
     * 如果你要添加一个service，可以通过这个根据你的需求去创建。
     */
    public <T> T createService(Class<T> serviceClass) {
        // Not cached: each call returns a new proxy over the shared Retrofit, which attaches
        // session_id.
        return retrofit.create(serviceClass);
    }

}
