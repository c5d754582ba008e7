/*
 * Holds account and login state as one shared instance, stored through AppUtil under the key TAG.
 * getInstance loads the saved object the first time it is called, or creates and saves an empty
 * one. After that, every setter changes memory only, so callers must call writeToCache for a
 * change to persist. reset and clearCache both wipe the login, credential, session and third-party
 * fields and then save the wiped state.
 */
package com.valrino.live.model;

import com.valrino.live.model.entity.AccountInfo;
import com.valrino.live.utils.common.AppUtil;

import java.io.Serializable;

public class AccountModel implements Serializable, Cloneable {

    /**
     * Key given to AppUtil for both saving and loading, so the two calls stay matched; it must
     * differ from the keys used by the other models.
     */
    public static final String TAG = "account_object";
    /**
     * Fixed serialization version id; if the stored copy is written with Java serialization,
     * changing it stops older copies from loading.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until the first getInstance call or a setInstance call.
     */
    private static AccountModel instance = null;
    /**
     * 是否是首次启动
     */
    private boolean isFirst;
    /**
     * 登陆号码
     */
    private String loginName;
    /**
     * 登陆密码
     */
    private String loginPwd;
    /**
     * 登陆类型
     */
    private int loginType;
    /**
     * 用户会话id
     */
    private String sessionId;
    /**
     * 是否是已经登录用户
     */
    private boolean isLogin;

    /**
     * 第三方类型
     */
    private String thirdType;

    /**
     * 第三方登录用户id
     */
    private String thirdUid;

    /**
     * 腾迅用户id
     */
    private String tencentUid;

    /**
     * 腾讯签名
     */
    private String tencentSign;

    /**
     * When no instance is held yet, this loads the object saved under TAG. If nothing is stored,
     * it creates a blank one and saves it at once, so later loads find it.
     */
    public static AccountModel getInstance() {
        if (instance == null) {
            synchronized (AccountModel.class) {
                Object obj = AppUtil.loadObject(TAG);
                if (obj == null) {
                    obj = new AccountModel();
                    AppUtil.saveObject(TAG, obj);
                }
                // The stored object is cast without a type check, so whatever sits under TAG must
                // be an AccountModel.
                instance = (AccountModel) obj;
            }
        }
        return instance;
    }

    /**
     * Persists the current field values; setters do not save, so call this after changing them.
     */
    public void writeToCache() {
        AppUtil.saveObject(TAG, this);
    }

    /**
     * 注销
     */
    public void reset() {
        // Clears and saves the same object in place, so references already held see the cleared
        // values.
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
     * 清除已注册用户信息
     */
    private void clearData() {
        // isFirst is also set to false, so isFirst() returns false after a reset or clearCache.
        isFirst = false;
        isLogin = false;
        loginType = 0;
        loginName = null;
        loginPwd = null;
        thirdType = null;
        thirdUid = null;
        sessionId = null;
        tencentUid = null;
        tencentSign = null;
    }

    public void setAccountInfo(AccountInfo accountInfo) {

    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Replaces the held instance without saving it. getInstance then returns this object and skips
     * loading while it is non-null; passing null makes the next getInstance reload from storage.
     */
    public static void setInstance(AccountModel instance) {
        AccountModel.instance = instance;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getThirdUid() {
        return thirdUid;
    }

    public void setThirdUid(String thirdUid) {
        this.thirdUid = thirdUid;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public String getTencentSign() {
        return tencentSign;
    }

    public void setTencentSign(String tencentSign) {
        this.tencentSign = tencentSign;
    }
}
