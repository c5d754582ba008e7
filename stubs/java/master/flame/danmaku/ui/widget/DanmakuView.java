/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (the library is not served by any registry; it is a
 * renderer, so the stand-in is plain): it keeps the danmakus it is given and a play clock that runs
 * between start/resume and pause/release, and draws nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private IDanmakus danmakus;
    private boolean started;
    private boolean paused;
    /** Play time banked before the current run, and the clock reading when the current run began. */
    private long playedTime;
    private long runStart;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        danmakus = parser.getDanmakus();
    }

    @Override
    public boolean isPrepared() {
        return danmakus != null;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        playedTime = 0;
        runStart = SystemClock.uptimeMillis();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (danmakus != null) {
            danmakus.addItem(item);
        }
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? playedTime : playedTime + SystemClock.uptimeMillis() - runStart;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        if (started && !paused) {
            playedTime += SystemClock.uptimeMillis() - runStart;
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            runStart = SystemClock.uptimeMillis();
            paused = false;
        }
    }

    @Override
    public void release() {
        pause();
        started = false;
        danmakus = null;
    }
}
