package com.valrino.live.config;

import android.os.Environment;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 服务器接口地址（以"/"结尾）；系统属性 valrino.apiUrl 可以换成别的服务器
     */
    public static String apiUrl = System.getProperty("valrino.apiUrl", "https://api.example.com/");

    /**
     * 微信接口地址（以"/"结尾）；系统属性 valrino.weChatApiUrl 可以换成别的服务器
     */
    public static String weChatApiUrl = System.getProperty("valrino.weChatApiUrl", "https://api.weixin.qq.com/");

    /**
     * 下载和裁剪图片的目录（以"/"结尾）
     */
    public static String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zb/download/";
}
