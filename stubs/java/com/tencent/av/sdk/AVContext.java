/**
 * Stand-in for the Tencent AV SDK's AVContext (not served by any registry): the audio/video engine
 * of the process. There is no device or stream here; it only holds its audio and video controls.
 */
package com.tencent.av.sdk;

public class AVContext {
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }

    /** Leaves the AV room; no room stream exists in this process, so there is nothing to close. 0 = done. */
    public int exitRoom() {
        return 0;
    }
}
