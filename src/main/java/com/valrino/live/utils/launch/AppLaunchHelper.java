/*
 * Decides whether this app has a launcher entry to open. getInstance lazily creates one shared
 * instance holding the application context. shouldLaunch asks the package manager for a launch
 * intent for the package that instance reports.
 */
package com.valrino.live.utils.launch;

import android.content.Context;

/**
 * 点击通知时要打开的应用
 */
public class AppLaunchHelper {
    private static AppLaunchHelper instance;
    private final Context context;

    private AppLaunchHelper(Context context) {
        // Stores the application context, so the singleton holds neither the Activity nor any
        // other context passed in.
        this.context = context.getApplicationContext();
    }

    public static AppLaunchHelper getInstance(Context context) {
        // The context argument is only used on the first call; later calls return the existing
        // instance.
        if (instance == null) {
            instance = new AppLaunchHelper(context);
        }
        return instance;
    }

    public String getLaunchPackage() {
        // Always this app's own package name.
        return context.getPackageName();
    }

    /**
     * 应用有启动页面时才打开
     */
    public static boolean shouldLaunch(Context context) {
        return context.getPackageManager()
                .getLaunchIntentForPackage(getInstance(context).getLaunchPackage()) != null;
    }
}
