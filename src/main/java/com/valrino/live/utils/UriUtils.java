/*
 * Converts a Uri to a file-system path when it points at a local file.
 */
package com.valrino.live.utils;

import android.net.Uri;

/**
 * Uri转文件路径
 */
public class UriUtils {

    /**
     * file:// 的Uri直接取路径，其他返回null（content:// 用AppUtil.getFilePathFromUri）
     */
    public static String getPath(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
