/*
 * Hands out one lazily created Retrofit proxy per API interface from a single shared instance.
 * Each getter builds its proxy through RetrofitFactory on its first call and returns the cached
 * one afterwards. The account and WeChat services go without a session, while the other four get
 * AuthInterceptor.
 */
package com.valrino.live.net;

import com.valrino.live.config.AppConfig;
import com.valrino.live.api.AccountApi;
import com.valrino.live.api.ChatApi;
import com.valrino.live.api.LiveApi;
import com.valrino.live.api.RelationApi;
import com.valrino.live.api.UserApi;
import com.valrino.live.api.WeChatApi;

/**
 * 提供各种api的服务
 */
public class ServiceProvider {

    /**
     * Created by the first getInstance call; later calls return the same object.
     */
    private static ServiceProvider instance;

    private AccountApi userService;

    private WeChatApi weixinService;

    private UserApi shopService;

    private LiveApi orderService;

    private RelationApi payService;

    private ChatApi walletService;


    public static ServiceProvider getInstance(){
        if(instance == null){
            instance = new ServiceProvider();
        }
        return instance;
    }

    /**
     * Account calls go to AppConfig.apiUrl with no session_id attached, unlike the other services
     * on apiUrl.
     */
    public AccountApi getUserService(){
        if(userService == null){
            userService = RetrofitFactory.createService(AccountApi.class,
                    AppConfig.apiUrl,false);
        }
        return userService;
    }

    public WeChatApi getWeixinService(){
        if(weixinService == null){
            // Uses the WeChat base URL instead of AppConfig.apiUrl, and attaches no session.
            weixinService = RetrofitFactory.createService(WeChatApi.class,
                    AppConfig.weChatApiUrl,false);
        }
        return weixinService;
    }

    /**
     * This getter and the next three share AppConfig.apiUrl and add session_id through
     * AuthInterceptor, but each still gets its own OkHttp client.
     */
    public UserApi getShopService(){
        if(shopService == null){
            shopService = RetrofitFactory.createService(UserApi.class,
                    AppConfig.apiUrl,true);
        }
        return shopService;
    }

    public LiveApi getOrderService(){
        if(orderService == null){
            orderService = RetrofitFactory.createService(LiveApi.class,
                    AppConfig.apiUrl,true);
        }
        return orderService;
    }

    public RelationApi getPayService(){
        if(payService == null){
            payService = RetrofitFactory.createService(RelationApi.class,
                    AppConfig.apiUrl,true);
        }
        return payService;
    }

    public ChatApi getWalletService(){
        if(walletService == null){
            walletService = RetrofitFactory.createService(ChatApi.class,
                    AppConfig.apiUrl,true);
        }
        return walletService;
    }
}
