/**
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (the library is not served by any registry; plain):
 * one danmaku's text, look and time.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public float textSize;
    public int textColor;
    public int padding;
    public boolean isLive;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
