/*
 * Extracts a file extension from a path string.
 */
package com.valrino.live.utils;

/**
 * 文件名处理
 */
public class FileUtils {

    /**
     * 扩展名（不带"."），没有时返回""
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        // Requiring the dot after the last slash ignores dots in directory names: "a.b/c" gives
        // "", "dir/pic.jpg" gives "jpg" and "name." gives "".
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
