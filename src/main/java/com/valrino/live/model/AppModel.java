/*
 * Holds app-wide configuration from the server as one shared instance stored through AppUtil under
 * TAG, with the same load-or-create logic as the account model. setAppOutConfig and setAppCofig
 * copy parts of two server responses into fields. The image prefix is derived from the oss info
 * whenever that info is set. Nothing is saved until writeToCache, reset or clearCache runs, and
 * clearing leaves the push id and version code untouched.
 */
package com.valrino.live.model;

import com.valrino.live.model.entity.AppEntity;
import com.valrino.live.model.entity.AppOuterInfo;
import com.valrino.live.model.entity.LiveConfig;
import com.valrino.live.model.entity.PlatInfo;
import com.valrino.live.model.entity.ShareEntity;
import com.valrino.live.model.entity.TradeEntity;
import com.valrino.live.model.entity.UpdateInfo;
import com.valrino.live.utils.common.AppUtil;

import java.io.Serializable;

public class AppModel implements Serializable, Cloneable {

    /**
     * Storage key for this model; it must not collide with the keys of the other stored models.
     */
    public static final String TAG = "app_object";
    private static final long serialVersionUID = 1L;
    /**
     * Null until getInstance first runs.
     */
    private static AppModel instance = null;
    // 推送id
    private String pushCid;
    // 平台信息
    private PlatInfo mPlatInfo;
    // 支付信息
    private TradeEntity mTradeInfo;
    // oss信息
    private AppEntity.OssInfo mOssInfo;
    // live配置
    private LiveConfig mLiveConfig;
    // 更新
    private UpdateInfo update;
    // 分享
    private ShareEntity mShareInfo;
    // 图片拼接前缀
    private String imageHeader;
    // 版本
    private int versionCode;


    /**
     * On first use, loads the saved object under TAG. If none exists, it creates and saves a blank
     * one, then casts the result to AppModel.
     */
    public static AppModel getInstance() {
        if (instance == null) {
            synchronized (AppModel.class) {
                Object obj = AppUtil.loadObject(TAG);
                if (obj == null) {
                    obj = new AppModel();
                    AppUtil.saveObject(TAG, obj);
                }
                instance = (AppModel) obj;
            }
        }
        return instance;
    }

    /**
     * Saves the current fields; the setters do not save by themselves.
     */
    public void writeToCache() {
        AppUtil.saveObject(TAG, this);
    }

    /**
     * 注销
     */
    public void reset() {
        // Identical in effect to clearCache: clears the config fields in place and saves them.
        clearData();
        AppUtil.saveObject(TAG, this);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        clearData();
        AppUtil.saveObject(TAG, this);
    }

    /**
     * 清除配置信息
     */
    private void clearData() {
        // pushCid and versionCode are not cleared, so they survive both reset and clearCache.
        mPlatInfo = null;
        mTradeInfo = null;
        mOssInfo = null;
        mLiveConfig = null;
        update = null;
        mShareInfo = null;
        imageHeader = null;
    }

    /**
     * Takes only the platform info and live config from the response; all other fields keep their
     * values.
     */
    public void setAppOutConfig(AppOuterInfo appInfo) {
        mPlatInfo = appInfo.getPlatInfo();
        mLiveConfig = appInfo.getLiveConfig();
    }

    /**
     * appInfo, its trade info and its oss info must all be non-null, because the share info and
     * image prefix are read from them straight away. The share info comes from the trade info, not
     * from appInfo.
     */
    public void setAppCofig(AppEntity appInfo) {
        mTradeInfo = appInfo.getTradeInfo();
        mOssInfo = appInfo.getOssInfo();
        mShareInfo = mTradeInfo.getShareInfo();
        imageHeader = mOssInfo.getImageSp();
    }

    public PlatInfo getPlatInfo() {
        return mPlatInfo;
    }

    public void setPlatInfo(PlatInfo platInfo) {
        this.mPlatInfo = platInfo;
    }

    public TradeEntity getTradeInfo() {
        return mTradeInfo;
    }

    public void setTradeInfo(TradeEntity tradeInfo) {
        this.mTradeInfo = tradeInfo;
    }

    public AppEntity.OssInfo getOssInfo() {
        return mOssInfo;
    }

    /**
     * Also refreshes imageHeader from the new oss info, so a null argument throws here.
     */
    public void setOssInfo(AppEntity.OssInfo ossInfo) {
        this.mOssInfo = ossInfo;
        imageHeader = mOssInfo.getImageSp();
    }

    public LiveConfig getLiveConfig() {
        return mLiveConfig;
    }

    public void setLiveConfig(LiveConfig liveConfig) {
        this.mLiveConfig = liveConfig;
    }

    public UpdateInfo getUpdate() {
        return update;
    }

    public void setUpdate(UpdateInfo update) {
        this.update = update;
    }

    public ShareEntity getShareInfo() {
        return mShareInfo;
    }

    public void setShareInfo(ShareEntity shareInfo) {
        this.mShareInfo = shareInfo;
    }

    /**
     * There is no setter for this; imageHeader changes only through setAppCofig, setOssInfo or
     * clearData.
     */
    public String getImageHeader() {
        return imageHeader;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPushCid() {
        return pushCid;
    }

    public void setPushCid(String pushCid) {
        this.pushCid = pushCid;
    }
}
