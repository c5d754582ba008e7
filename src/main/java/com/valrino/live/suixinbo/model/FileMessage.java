package com.valrino.live.suixinbo.model;

import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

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

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
