/**
 * Stand-in for the Tencent AV SDK's AVVideoCtrl (not served by any registry): keeps the beauty and
 * whitening levels; there is no camera device in this process, so camera and handler are null.
 */
package com.tencent.av.sdk;

public class AVVideoCtrl {
    private float beauty;
    private float whitening;

    public void inputBeautyParam(float beauty) {
        this.beauty = beauty;
    }

    public void inputWhiteningParam(float whitening) {
        this.whitening = whitening;
    }

    public Object getCamera() {
        return null;
    }

    public Object getCameraHandler() {
        return null;
    }
}
