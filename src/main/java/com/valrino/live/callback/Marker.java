package com.valrino.live.callback;

/**
 * 标记接口
 */

public interface Marker {
}
