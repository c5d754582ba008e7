/*
 * Shares the current live room to QQ or WeChat. Both methods first check that the target app is
 * installed; if not, they toast and stop. They then send the live title, the share text from
 * shareInfo and a link from getShareUrl. That link combines the app-wide trade info with the
 * current live id. QQ reports completion, error or cancel through toasts; the WeChat send has no
 * callback here.
 */
package com.valrino.live.utils;

import android.app.Activity;
import android.os.Bundle;

import com.valrino.live.R;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.entity.ShareEntity;
import com.valrino.live.utils.common.ToastUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享当前直播间：QQ（"1" 好友，"2" QQ空间）和微信（"1" 好友，"2" 朋友圈），链接为直播分享页
 */
public class ShareHelper {

    private Activity activity;
    private ShareEntity shareInfo;

    public ShareHelper(Activity activity, ShareEntity shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    private String getShareUrl() {
        // Appends the live id as a query parameter: a base of "base" and live id 42 give
        // "base?live_id=42".
        return AppModel.getInstance().getTradeInfo().getPushUrl() + "?live_id=" + CurLiveModel.getInstance().getLiveId();
    }

    public void shareToQQ(String type) {
        if (!AppInstallUtils.isQQInstalled(activity)) {
            ToastUtil.show(activity.getResources().getString(R.string.general_qq_install));
            return;
        }
        Bundle params = new Bundle();
        // Default type is a link share with a title, a summary, a target link and the host avatar
        // as its image.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, CurLiveModel.getInstance().getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareInfo.getShareContent());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, CurLiveModel.getInstance().getHostAvatar());
        // "1" hides the QZone option and "2" opens QZone directly; any other value adds no extra
        // flag.
        if (type.equals("1")) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        } else if (type.equals("2")) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
        }
        // A Tencent instance is created on each call, using the application context.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        tencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.show("取消分享");
            }
        });
    }

    public void shareToWeChat(String type) {
        if (!AppInstallUtils.isWeChatInstalled(activity)) {
            ToastUtil.show(activity.getResources().getString(R.string.general_wx_install));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = getShareUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = CurLiveModel.getInstance().getTitle();
        message.description = shareInfo.getShareContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string only needs to differ between requests, so the current time is
        // appended.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only "2" posts to the timeline; every other value, including "1", sends to a chat.
        req.scene = type.equals("2") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
    }
}
