/**
 * Stand-in for the Tencent callsdk's ILVCallManager (not served by any registry). It relays inside
 * the process: makeCall reaches the incoming-call listeners registered here; accept, reject, end,
 * the ring time-out and auto-busy reach the call listeners registered here; a notification reaches
 * the notification listener of the side it targets. There is no audio or video stream; the video
 * views only learn which member they show. Callbacks run on the main thread.
 */
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls are relayed inside one process, with no signalling and no media. switchCamera only records
 * the camera id in ILiveRoomManager, enableMic only stores a flag, and onPause and onResume only
 * flip a flag; nothing in this class reads these values again. The SDK instead switches the camera
 * device, opens or closes the microphone, and pauses or resumes the call's video.
 */
public class ILVCallManager {
    private static final int END_HANGUP = 1, END_REJECT = 2, END_TIMEOUT = 3, END_BUSY = 4;
    private static final ILVCallManager instance = new ILVCallManager();

    private final List<ILVCallListener> callListeners = new ArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new ArrayList<>();
    private final Map<Integer, Call> calls = new HashMap<>();
    private ILVCallConfig config = new ILVCallConfig();
    private AVRootView avRootView;
    private int lastCallId;
    private boolean micOn = true;
    private boolean paused;

    private static class Call {
        String callerId;
        String calleeId;
        ILVCallOption callerOption;
        ILVCallOption calleeOption;
        boolean established;
    }

    public static ILVCallManager getInstance() {
        return instance;
    }

    public int init(ILVCallConfig config) {
        this.config = config;
        return 0;
    }

    public void addCallListener(ILVCallListener listener) {
        callListeners.add(listener);
    }

    public void removeCallListener(ILVCallListener listener) {
        callListeners.remove(listener);
    }

    public void addIncomingListener(ILVIncomingListener listener) {
        incomingListeners.add(listener);
    }

    public void removeIncomingListener(ILVIncomingListener listener) {
        incomingListeners.remove(listener);
    }

    public void initAvView(AVRootView view) {
        avRootView = view;
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }

    public void onDestory() {
        avRootView = null;
    }

    /** Returns the new call id, or -1 when nobody is logged in or the callee is empty. */
    public int makeCall(String toId, ILVCallOption option) {
        final String me = ILiveLoginManager.getInstance().getMyUserId();
        if (me == null || toId == null || toId.length() == 0) {
            return -1;
        }
        final int callId = ++lastCallId;
        final boolean busy = config.autoBusy && !calls.isEmpty();
        final Call call = new Call();
        call.callerId = me;
        call.calleeId = toId;
        call.callerOption = option;
        calls.put(callId, call);
        if (busy) {
            end(callId, END_BUSY, "busy");
            return callId;
        }
        final long time = System.currentTimeMillis() / 1000;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ILVIncomingListener listener : new ArrayList<>(incomingListeners)) {
                    listener.onNewIncomingCall(callId, call.callerOption.callType, call.callerId,
                            call.callerOption.tips, call.callerOption.customParam, time);
                }
            }
        });
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (calls.get(callId) == call && !call.established) {
                    end(callId, END_TIMEOUT, "timeout");
                }
            }
        }, config.timeOutSeconds * 1000);
        return callId;
    }

    public int acceptCall(final int callId, ILVCallOption option) {
        final Call call = calls.get(callId);
        if (call == null || call.established) {
            return -1;
        }
        call.established = true;
        call.calleeOption = option;
        if (avRootView != null) {
            avRootView.getViewByIndex(0).setIdentifier(call.calleeId);
            avRootView.getViewByIndex(1).setIdentifier(call.callerId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener listener : new ArrayList<>(callListeners)) {
                    listener.onCallEstablish(callId);
                }
                memberEvent(call, true);
            }
        });
        return 0;
    }

    public int rejectCall(int callId) {
        return end(callId, END_REJECT, "rejected");
    }

    public int endCall(int callId) {
        return end(callId, END_HANGUP, "hang up");
    }

    public int postNotification(final int callId, final ILVCallNotification notification) {
        final Call call = calls.get(callId);
        if (call == null) {
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notify(call.callerOption, call.callerId);
                notify(call.calleeOption, call.calleeId);
            }

            private void notify(ILVCallOption option, String id) {
                if (option != null && option.notificationListener != null && notification.targets.contains(id)) {
                    option.notificationListener.onRecvNotification(callId, notification);
                }
            }
        });
        return 0;
    }

    public int switchCamera(int cameraId) {
        return ILiveRoomManager.getInstance().switchCamera(cameraId);
    }

    public int enableMic(boolean on) {
        micOn = on;
        return 0;
    }

    private int end(final int callId, final int result, final String info) {
        final Call call = calls.remove(callId);
        if (call == null) {
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener listener : new ArrayList<>(callListeners)) {
                    listener.onCallEnd(callId, result, info);
                }
                if (call.established) memberEvent(call, false);
            }
        });
        return 0;
    }

    private void memberEvent(Call call, boolean in) {
        if (call.callerOption != null && call.callerOption.memberListener != null) {
            call.callerOption.memberListener.onMemberEvent(call.calleeId, in);
        }
        if (call.calleeOption != null && call.calleeOption.memberListener != null) {
            call.calleeOption.memberListener.onMemberEvent(call.callerId, in);
        }
    }
}
