/** Stand-in for the Tencent AV SDK's AVAudioCtrl (not served by any registry): speaker and audio-service state only. */
package com.tencent.av.sdk;

public class AVAudioCtrl {
    private boolean speakerOn;
    private boolean traeServiceOn = true;

    public boolean enableSpeaker(boolean enable) {
        speakerOn = enable;
        return true;
    }

    public void stopTRAEService() {
        traeServiceOn = false;
    }
}
