/**
 * Stand-in for the Tencent rtmp SDK's TXLivePlayer (not served by any registry): there is no
 * stream decoding in this process. startPlay accepts a non-empty url of a known play type (0-6),
 * reports PLAY_EVT_PLAY_BEGIN (2004) to the listener on the main thread and returns 0; else -1.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private TXLivePlayConfig config;
    private String url;
    private int renderRotation;
    private int renderMode;
    private int logLevel;
    private int seekSeconds;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public int startPlay(String playUrl, int playType) {
        if (playUrl == null || playUrl.length() == 0 || playType < 0 || playType > 6) {
            return -1;
        }
        url = playUrl;
        seekSeconds = 0;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && url != null) {
                    listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        return 0;
    }

    public int seek(int seconds) {
        seekSeconds = seconds;
        return 0;
    }
}
