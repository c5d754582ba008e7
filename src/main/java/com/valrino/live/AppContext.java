/*
 * Application subclass that stores itself in a static field so other code can reach the app
 * object, caches the version name, and in onCreate runs BusinessInitializer and sets up
 * PushManager with MDPushIntentService as its intent service.
 */
package com.valrino.live;

import android.app.Application;
import android.content.pm.PackageManager;

import com.igexin.sdk.PushManager;
import com.valrino.live.model.AccountModel;
import com.valrino.live.presenter.BusinessInitializer;
import com.valrino.live.service.MDPushIntentService;

/**
 * 应用入口
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static String versionName;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance() is non-null for everything onCreate triggers after this
        // line.
        instance = this;
        versionName = getVersionName();
        //IM、直播、通话初始化
        BusinessInitializer.init(this);
        //个推
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, MDPushIntentService.class);
    }

    /**
     * 当前登录的会话id
     */
    public String getSessionId() {
        return AccountModel.getInstance().getSessionId();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty version name rather than null.
            return "";
        }
    }
}
