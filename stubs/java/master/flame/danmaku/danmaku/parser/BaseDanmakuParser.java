/**
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (the library is not served by any registry;
 * plain): turns a source into the danmakus a view starts with; subclasses write parse().
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
