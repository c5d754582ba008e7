/**
 * Stand-in for DanmakuFlameMaster's IDanmakus (the library is not served by any registry; plain):
 * a collection of danmakus.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    int size();
}
