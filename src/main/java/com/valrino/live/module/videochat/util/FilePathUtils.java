/*
 * Builds file locations under AppConfig.downloadPath.
 */
package com.valrino.live.module.videochat.util;

import com.valrino.live.config.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 媒体文件的路径（放在 AppConfig.downloadPath 下）
 */
public class FilePathUtils {

    public enum MediaType {
        IMG
    }

    /** 新建一个媒体文件名；目录建不出来时返回 null */
    public static File createMediaFile(MediaType type) {
        File dir = new File(AppConfig.downloadPath);
        // The short-circuit tries mkdirs only when the directory is missing, and null is returned
        // only when that creation fails.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The name is the type name, an underscore, a timestamp to the second, and .jpg. Two calls
        // in the same second therefore give the same File, and the file itself is not created
        // here.
        return new File(dir, type.name() + "_" + time + ".jpg");
    }

    public static String getFilePath(String fileName) {
        // Joined by plain string concatenation: no separator is added and nothing checks that the
        // file exists.
        return AppConfig.downloadPath + fileName;
    }
}
