/** Stand-in for the Tencent IM SDK's TIMImageElem (not served by any registry): a local image path. */
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** 0 sends the original, 1 a compressed copy. */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
