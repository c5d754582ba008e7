/*
 * A process-wide singleton that records which member id fills each of four video slots: slot 0 is
 * the large view and slots 1 to 3 are small. Show and close calls put an id in the first free slot
 * or clear the slot it holds. Lifecycle calls set the rendering flags, and the first onResume
 * after creation or after onDestroy broadcasts ACTION_SURFACE_CREATED. Every broadcast is limited
 * to this app's own package.
 */
package com.valrino.live.suixinbo.control;

import android.content.Intent;

import com.tencent.av.sdk.AVContext;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.valrino.live.AppContext;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 直播音视频会话：持有 AV 上下文和各视频窗口显示的成员（0 为大窗口，1-3 为小窗口），
 * 并把画面和摄像头事件广播给直播间
 */
public class LiveSession {
    public static final String ACTION_SURFACE_CREATED = "com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED";
    public static final String ACTION_CAMERA_OPEN_IN_LIVE = "com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE";
    public static final String ACTION_CAMERA_CLOSE_IN_LIVE = "com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE";

    private static LiveSession instance = new LiveSession();

    /**
     * A null entry means the slot is free. showVideo looks for an id before adding it, so the same
     * id is never placed in two slots.
     */
    private final String[] viewMembers = new String[4];
    private String selfIdentifier;
    private boolean surfaceCreated = false;
    private boolean rendering = false;

    public static LiveSession getInstance() {
        return instance;
    }

    public AVContext getAVContext() {
        return ILiveSDK.getInstance().getAVContext();
    }

    /** 画面恢复；第一次恢复时画面已创建，通知直播间 */
    public void onResume() {
        rendering = true;
        // Only onDestroy clears surfaceCreated, so the broadcast is sent once per session and not
        // on every resume.
        if (!surfaceCreated) {
            surfaceCreated = true;
            broadcast(new Intent(ACTION_SURFACE_CREATED));
        }
    }

    public void onPause() {
        rendering = false;
    }

    public void onDestroy() {
        rendering = false;
        surfaceCreated = false;
        selfIdentifier = null;
    }

    public void clearVideoMembers() {
        Arrays.fill(viewMembers, null);
    }

    /** 只保留大窗口，小窗口都关闭 */
    public void resetVideoViews() {
        // The range runs from index 1 inclusive to the array length exclusive, so slot 0 is left
        // as it is.
        Arrays.fill(viewMembers, 1, viewMembers.length, null);
    }

    public void setSelfIdentifier(String identifier) {
        selfIdentifier = identifier;
    }

    public void showLocalVideo(boolean show, String identifier) {
        showVideo(show, identifier);
    }

    /** srcType 1 为摄像头画面 */
    public void showRemoteVideo(boolean show, String identifier, int srcType) {
        showVideo(show, identifier);
    }

    public void closeMemberView(String identifier) {
        showVideo(false, identifier);
    }

    /** start 起第一个空闲窗口的序号，没有时为 -1 */
    public int getAvailableViewIndex(int start) {
        // With slots [a, null, b, null], start 0 returns 1 and start 2 returns 3. With no free
        // slot from start onward, the result is -1.
        for (int i = start; i < viewMembers.length; i++) {
            if (viewMembers[i] == null) return i;
        }
        return -1;
    }

    public boolean isOnVideoChat(String identifier) {
        return Arrays.asList(viewMembers).contains(identifier);
    }

    /** 打开或关闭自己的摄像头，并通知直播间 */
    public void enableCamera(boolean on) {
        // Falls back to the logged-in IM user id when setSelfIdentifier was never called or when
        // onDestroy has cleared it.
        String me = selfIdentifier != null ? selfIdentifier : ILiveLoginManager.getInstance().getMyUserId();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(me);
        Intent intent = new Intent(on ? ACTION_CAMERA_OPEN_IN_LIVE : ACTION_CAMERA_CLOSE_IN_LIVE);
        // Receivers read the single id from the "ids" string-list extra.
        intent.putStringArrayListExtra("ids", ids);
        broadcast(intent);
    }

    private void showVideo(boolean show, String identifier) {
        int index = Arrays.asList(viewMembers).indexOf(identifier);
        // Showing an id that is already in a slot changes nothing. When all four slots are taken,
        // the id is not added and no error is raised. Hiding an id that is not in any slot also
        // changes nothing.
        if (show && index < 0) {
            index = getAvailableViewIndex(0);
            if (index >= 0) viewMembers[index] = identifier;
        } else if (!show && index >= 0) {
            viewMembers[index] = null;
        }
    }

    private void broadcast(Intent intent) {
        intent.setPackage(AppContext.getInstance().getPackageName());
        AppContext.getInstance().sendBroadcast(intent);
    }
}
