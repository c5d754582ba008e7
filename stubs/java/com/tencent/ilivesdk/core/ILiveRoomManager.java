/** Stand-in for the Tencent iLive SDK's ILiveRoomManager (not served by any registry): the camera in use. */
package com.tencent.ilivesdk.core;

public class ILiveRoomManager {
    private static final ILiveRoomManager instance = new ILiveRoomManager();
    private int curCameraId = 0; // 0 front, 1 back

    public static ILiveRoomManager getInstance() {
        return instance;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        return 0;
    }
}
