/*
 * An image message that wraps a TIMImageElem at element 0. It is built either from a local path
 * for sending or from a message that was received. Its summary is a fixed image label, and
 * saveToDownloads copies the file into the downloads location so a viewer can open it by name.
 */
package com.valrino.live.suixinbo.model;

import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.valrino.live.module.videochat.util.FilePathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片消息：本地图片路径，isOri 为发送原图
 */
public class FileMessage extends ChatMessage2 {

    public FileMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    public FileMessage(TIMMessage message) {
        this.message = message;
    }

    public String getPath() {
        return ((TIMImageElem) message.getElement(0)).getPath();
    }

    /** 存一份到下载目录（已在那里的不复制），返回文件名：ImageViewActivity 的 "filename" */
    public String saveToDownloads() {
        File image = new File(getPath());
        File saved = new File(FilePathUtils.getFilePath(image.getName()));
        // When the target path is the source file itself, nothing is copied. Otherwise the parent
        // folders are created and the bytes are copied in 8 KB chunks. A failed copy is only
        // logged, and the file name is still returned.
        if (!saved.equals(image)) {
            saved.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(image); OutputStream out = new FileOutputStream(saved)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image.getName();
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
