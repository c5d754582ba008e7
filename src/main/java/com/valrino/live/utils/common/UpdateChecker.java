/*
 * Asks the server for the latest version and offers a download when it is newer. checkUpdate sends
 * the installed version code. It builds the update dialog only when the server enables updates and
 * reports a higher code. Otherwise, and on errors, showTip decides whether the user sees a
 * message. Confirming the dialog starts the download service with the server's URL and version
 * name.
 */
package com.valrino.live.utils.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.valrino.live.model.entity.UpdateInfo;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.dialog.ConfirmDialog;

/**
 * 检查新版本，有新版本时提示下载
 */
public class UpdateChecker {
    private final Activity activity;
    /**
     * 手动检查时提示"已是最新版本"和错误信息
     */
    private final boolean showTip;

    public UpdateChecker(Activity activity, boolean showTip) {
        this.activity = activity;
        this.showTip = showTip;
    }

    public void checkUpdate() {
        final int versionCode = getVersionCode();
        // The first argument is a fixed string constant sent with every check.
        ServiceFactory.getInstance().getUserApi().checkVersion("3", versionCode)
                .compose(RxTransformers.<UpdateInfo>unwrapResult())
                .subscribe(new RxSubscriber<UpdateInfo>() {
                    @Override
                    protected void onSuccess(UpdateInfo info) {
                        // All three conditions must hold. A null body, an updateOpen other than 1,
                        // or an equal or lower code all count as up to date.
                        if (info != null && info.getUpdateOpen() == 1 && info.getVersionCode() > versionCode) {
                            showUpdateDialog(info);
                        } else if (showTip) {
                            ToastUtil.show("已是最新版本");
                        }
                    }

                    @Override
                    protected void onError2(String errorMessage) {
                        if (showTip) {
                            ToastUtil.show(errorMessage);
                        }
                    }
                });
    }

    private void showUpdateDialog(final UpdateInfo info) {
        // The title carries the new version name, and the second argument is the server's
        // updateLogo text.
        final ConfirmDialog dialog = new ConfirmDialog(activity, "发现新版本 " + info.getVersionName(), info.getUpdateLogo());
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the download service is started.
                dialog.dismiss();
                UIHelper.openDownLoadService(activity, info.getDownloadUrl(), info.getVersionName());
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private int getVersionCode() {
        try {
            // Falls back to 0 if the app's own package can't be found, which makes any positive
            // server code count as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
