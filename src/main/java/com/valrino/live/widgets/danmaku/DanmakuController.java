/*
 * Drives a danmaku view with its own DanmakuContext. setDanmakuView prepares the view with a
 * parser that yields no initial items and starts it. addDanmakus then adds live items timed from
 * the view's current clock. resume, pause and release forward lifecycle calls. Every method uses
 * the view, so setDanmakuView must be called first.
 */
package com.valrino.live.widgets.danmaku;

import android.content.Context;
import android.graphics.Color;

import com.valrino.live.model.entity.Danmu;

import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 弹幕控制：准备弹幕视图，把收到的弹幕加进去，跟随页面暂停、恢复和释放
 */
public class DanmakuController {

    private Context context;
    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;

    public DanmakuController(Context context) {
        this.context = context;
        danmakuContext = DanmakuContext.create();
    }

    public void setDanmakuView(IDanmakuView view) {
        danmakuView = view;
        // The parser returns an empty Danmakus, so everything on screen arrives later through
        // addDanmakus.
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);
        danmakuView.start();
    }

    public void addDanmakus(List<Danmu> danmus) {
        float density = context.getResources().getDisplayMetrics().density;
        for (Danmu danmu : danmus) {
            // The Danmu type is passed unchanged to the factory as the danmaku kind.
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(danmu.getType());
            danmaku.text = danmu.getText();
            danmaku.padding = 5;
            danmaku.isLive = true;
            // 16 is scaled by the display density, so the size is 16dp expressed in pixels; at
            // density 2 it is 32.
            danmaku.textSize = 16 * density;
            danmaku.textColor = Color.WHITE;
            // The Danmu time is an offset added to the view's current time, so 0 schedules the
            // item at the current moment.
            danmaku.setTime(danmakuView.getCurrentTime() + danmu.getTime());
            danmakuView.addDanmaku(danmaku);
        }
    }

    public void resume() {
        // The view is resumed only when it is prepared and paused, so calling this on a running
        // view does nothing.
        if (danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void pause() {
        if (danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    public void release() {
        danmakuView.release();
    }
}
