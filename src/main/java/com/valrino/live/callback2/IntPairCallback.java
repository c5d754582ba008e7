/*
 * Two notifications, each carrying a pair of ints: a count for an adapter position, and an index
 * move from old to new.
 */
package com.valrino.live.callback2;

public interface IntPairCallback {

    void onCountChanged(int adapterPosition, int count);

    void onIndexChanged(int oldIndex, int newIndex);
}
