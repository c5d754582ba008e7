/** Stand-in for the Tencent rtmp SDK's TXCloudVideoView (not served by any registry): a video view that draws nothing. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean rendering = true;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
        rendering = true;
    }

    public void onPause() {
        rendering = false;
    }

    public void onDestroy() {
        rendering = false;
    }
}
