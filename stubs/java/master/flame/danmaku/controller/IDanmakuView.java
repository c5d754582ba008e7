/**
 * Stand-in for DanmakuFlameMaster's IDanmakuView (the library is not served by any registry; it is a
 * renderer, so the stand-in is plain): the view that takes the danmakus to show.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    boolean isPaused();

    void pause();

    void resume();

    void release();
}
