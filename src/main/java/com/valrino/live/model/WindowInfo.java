package com.valrino.live.model;

/**
 * One option line of the bottom pop-up menu (PicPopupWindow).
 */
public class WindowInfo {
    /**
     * The text of one option; null until setContent is called.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
