/*
 * Sets up the Tencent live, call and IM stacks and installs a handler for forced logouts. init
 * disables beacon reporting and initializes ILiveSDK, then registers MessageObservable as the live
 * message listener. It then configures the call manager with a 30-second timeout and auto-busy,
 * and finally hands the context to IMBootstrap. When the user is forced offline with code 8050 or
 * 8051, showConflictDialog runs and leads the user back to the login page.
 */
package com.valrino.live.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valrino.live.ActivityStack;
import com.valrino.live.module.UIHelper;
import com.valrino.live.suixinbo.helper.IMBootstrap;
import com.valrino.live.suixinbo.observable.MessageObservable;
import com.valrino.live.ui.dialog.ConfirmDialog;
import com.tencent.TIMManager;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;

/**
 * 业务服务初始工具
 */

public class BusinessInitializer {

    private static String TAG = "InitBusinessHelper";
    private static String VERSION = "1.0";

    //腾讯云 SDK AppId
    private static final int SDK_APP_ID = 0;

    public static void init(Context context) {
        TIMManager.getInstance().disableBeaconReport();
        //sdk初始化
        ILiveSDK.getInstance().initSdk(context, SDK_APP_ID, 10111);

        //通知初始化
        ILVLiveConfig config = new ILVLiveConfig();
        // MessageObservable receives incoming live messages here, and ChatPresenter observes it to
        // refresh its chat view.
        config.messageListener(MessageObservable.getInstance());//消息通知
        ILVLiveManager.getInstance().init(config);
        //帐号踢出异常提示框
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                // Both handled codes open the same dialog; any other code is ignored.
                switch (error) {
                    case 8050:
                        showConflictDialog();
                        break;
                    case 8051:
                        showConflictDialog();
                        break;
                }
            }
        });

        //音视频初始化
        ILVCallManager.getInstance().init(new ILVCallConfig()
                .setTimeOut(30L)
                .setAutoBusy(true));
        //IM 初始化
        IMBootstrap.getInstance().init(context);

    }

    /**
     * Builds the conflict dialog over the activity on top of ActivityStack; confirming dismisses
     * it and opens the login page with argument 1.
     */
    private static void showConflictDialog() {
        final Activity activity = ActivityStack.getInstance().peek();
        final ConfirmDialog dialog = new ConfirmDialog(activity, "账号冲突", "您的账号已在其它地方登陆！", 3);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UIHelper.goLoginPage(activity, 1);
            }
        });
    }

}
