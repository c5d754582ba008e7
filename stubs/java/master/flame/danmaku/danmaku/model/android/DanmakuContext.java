/**
 * Stand-in for DanmakuFlameMaster's DanmakuContext (the library is not served by any registry;
 * plain): the display settings, and the factory that makes danmakus.
 */
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {

    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
