/*
 * Delivers either a loaded ImageEntity or a failure message.
 */
package com.valrino.live.callback2;

import com.valrino.live.model.entity.ImageEntity;

public interface ImageCallback {

    void onImageLoaded(ImageEntity entity);

    void onImageFailed(String msg);
}
