/*
 * Base screen for a video call built on the Tencent call SDK: it registers itself as a call
 * listener on create, forwards resume and pause to the call manager, and removes itself and tears
 * the manager down on destroy. When the call is established it lays out the small video views,
 * shows the controls and starts a one-second timer. Each tick, on the timer thread, advances the
 * elapsed seconds, charges a non-host once per minute and posts a message to uiHandler. uiHandler
 * then calls the subclass hooks updateDurationText and updateFlashState. Camera, beauty, flash and
 * mic toggles keep their state in the protected fields.
 */
package com.valrino.live.module.videochat.activies;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.base.BaseAppActivity;
import com.valrino.live.model.entity.RewardEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.module.videochat.model.PayReq;
import com.valrino.live.suixinbo.utils.LogHelper;
import com.valrino.live.ui.dialog.ConfirmDialog;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ClickThrottle;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.device.ScreenUtil;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseLiveChatActivity extends BaseAppActivity implements ILVBCallMemberListener, ILVCallListener {

    protected boolean enabled = true;
    /**
     * Runs on the Timer's background thread once a second. The fee check comes before the
     * increment, so a non-host is charged on the first tick (elapsedSeconds 0, about one second
     * after establishment) and then on the 61st, 121st tick and so on.
     */
    private class TimerTickTask extends TimerTask {
        @Override
        public void run() {
            //每分钟请求扣费
            if (elapsedSeconds % 60 == 0 && !callEntity.isHost()) {
                requestTimeFee();
            }
            elapsedSeconds++;
			// Written here on the timer thread and read on the UI thread when message 102 is
			// handled; it is formatted from the count after the increment.
			durationText = AppUtil.formatDuration(elapsedSeconds);
            uiHandler.sendEmptyMessage(102);
        }
    }

    protected boolean flashOn = false;
    protected boolean micOn = true;
    protected boolean beautyOn = false;
    protected int cameraId = 0; //0:前置摄像头；1：后置摄像头

    // 公用视图
    @Bind(R.id.av_root_view)
    AVRootView mAvView;

    @Bind(R.id.rl_control)
    RelativeLayout mLayControl;

    /**
     * Set in checkArguments from the extra_call_info extra; supplies the call id, chat id, price
     * and host flag used below.
     */
    protected CallEntity callEntity;

    protected int screenWidth;
    protected int screenHeight;


    /**
     * Created only in onCallEstablish and null until then, which is why onDestroy checks it before
     * cancelling.
     */
    private Timer timer;
    private TimerTickTask timerTickTask;
    protected MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the screen stays awake for the whole call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Paired with removeCallListener in onDestroy.
        ILVCallManager.getInstance().addCallListener(this);
    }

    @Override
    protected boolean checkArguments(Bundle bundle) {
        // Returns true whatever the bundle holds; callEntity is whatever was stored under
        // extra_call_info.
        callEntity = (CallEntity) bundle.getSerializable("extra_call_info");
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mAvView.setAutoOrientation(false);
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the call manager before the base class runs; onPause
        // does the same.
        ILVCallManager.getInstance().onResume();

        super.onResume();
    }

    @Override
    protected void onPause() {
        ILVCallManager.getInstance().onPause();

        super.onPause();
    }



    @Override
    protected void onDestroy() {
        // Player release is wrapped so a failure there cannot skip the timer and call manager
        // cleanup that follows.
        try {
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception ex) {
            Logger.d(ex.getMessage());
        }
        // Cancelling stops further ticks, so no fee requests or duration messages are sent after
        // destroy.
        if (timer != null) {
            timer.cancel();
        }
        // The listener is removed before the call manager is torn down.
        ILVCallManager.getInstance().removeCallListener(this);
        ILVCallManager.getInstance().onDestory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it asks the SDK to end the call.
        endCall();
    }

    protected void endCall() {
        // Gated by ClickThrottle with a 4000 ms argument; back presses and the recharge dialog's
        // cancel button both go through this check.
        if(ClickThrottle.isClickAllowed(4000)){
            ILVCallManager.getInstance().endCall(callEntity.getCallId());
        }

    }



    /**
     * Sends one charge for this chat at callEntity's price and registers the subscription with
     * addSubscription. Success and transport errors are ignored; only business error code 10086
     * reacts, by building the recharge dialog.
     */
    private void requestTimeFee() {
        PayReq payReq = new PayReq("5", "9",callEntity.getChatId(), callEntity.getPrice());
        addSubscription(ServiceProvider.getInstance().getWalletService().payChat(payReq).compose(RxTransformers.unwrapResult()).subscribe(new RxSubscriber<RewardEntity>() {
            @Override
            protected void onSuccess(RewardEntity data) {
            }

            @Override
            protected void onError2(String string) {

            }

            @Override
            protected void onBusinessError(int code, String message) {
                if (code == 10086) {
                    showRechargeDialog();
                }
            }
        }));
    }

    /**
     * Confirm dismisses the dialog and opens the payment page without ending the call; cancel
     * dismisses it and ends the call through the throttled endCall.
     */
    private void showRechargeDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, "提示", "您当前余额不足,是否去充值！");
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                UIHelper.showPayPage(BaseLiveChatActivity.this);
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                endCall();
            }
        });
    }

    @Override
    public void onCallEstablish(int callId) {
        // Exchanges the first two views before the views at indexes 1 to 3 are laid out.
        mAvView.swapVideoView(0, 1);
        for (int i = 1; i < 4; i++) {
            AVVideoView mmAvVideoView = mAvView.getViewByIndex(i);
            // Only the view whose identifier is the logged-in user is mirrored.
            if (ILiveLoginManager.getInstance().getMyUserId().equals(mmAvVideoView.getIdentifier())) {
                mmAvVideoView.setMirror(true);
            }
            // The tap listener below captures j, since i keeps changing in the loop.
            final int j = i;
            //调整小窗口位置
            int fWid = getResources().getDimensionPixelSize(R.dimen.live_mini_view_width);
            int fHi =  getResources().getDimensionPixelSize(R.dimen.live_mini_view_heigt);
            // Every small view gets the same rectangle at the top right: the left edge is screen
            // width minus view width. For example, a 1080-pixel screen and a 300-pixel view give
            // left 780 and right 1080.
            int fX = ScreenUtil.getScreenWidth(this)-fWid;
            int fY =  getResources().getDimensionPixelSize(R.dimen.live_mini_view_margin_top);
            mmAvVideoView.setPosWidth(fWid);
            mmAvVideoView.setPosHeight(fHi);
            mmAvVideoView.setPosTop(fY);
            mmAvVideoView.setPosLeft(fX);
            mmAvVideoView.setBounds(fX, fY, fX + fWid, fY + fHi);
            mmAvVideoView.setDragable(false);
            GestureDetector.SimpleOnGestureListener gesture = new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // A confirmed single tap swaps this view with index 0; returning false leaves
                    // the event unconsumed.
                    mAvView.swapVideoView(0, j);
                    return false;
                }
            };
            mmAvVideoView.setGestureListener(gesture);
        }
        mLayControl.setVisibility(View.VISIBLE);
        // Daemon timer: first tick after one second, then every second until onDestroy cancels it.
        timer = new Timer(true);
        timerTickTask = new TimerTickTask();
        timer.schedule(timerTickTask, 1000, 1000);
    }
    public void switchCamera() {
        // Flips between 0 and 1 and passes the new id to the call manager.
        cameraId = cameraId==0 ?1:0;
        ILVCallManager.getInstance().switchCamera(cameraId);
    }


    public void toggleBeauty() {
        beautyOn = !beautyOn;
        if (beautyOn) {
            // Beauty level 0.72 when on, 0 when off.
            ILiveSDK.getInstance().getAvVideoCtrl().inputBeautyParam(0.72f);
        } else {
            ILiveSDK.getInstance().getAvVideoCtrl().inputBeautyParam(0);
        }
    }

    public void toggleFlash(){
        // Reads the current camera from the room manager, not from cameraId; 0 is treated as the
        // front camera and only a toast is shown.
        if (ILiveRoomManager.getInstance().getCurCameraId() == 0) {
            ToastUtil.show("当前是前置摄像头");
        } else {
            final AVVideoCtrl avVideoCtrl = ILiveSDK.getInstance().getAvVideoCtrl();
            // Each lookup below returns silently when the SDK object is missing or of an
            // unexpected type, leaving flashOn unchanged.
            if (null == avVideoCtrl) {
                return;
            }
            Object objCamera = avVideoCtrl.getCamera();
            if (null == objCamera) {
                return;
            }
            if (!(objCamera instanceof Camera)) {
                return;
            }
            final Camera.Parameters parameters = ((Camera)objCamera).getParameters();
            if (null == parameters) {
                return;
            }
            Object objHandler = avVideoCtrl.getCameraHandler();
            if (null == objHandler) {
                return;
            }
            if (!(objHandler instanceof Handler)) {
                return;
            }
            Handler cHandler = (Handler)objHandler;
            final Camera finalCamera = ((Camera)objCamera);
            // Parameters are changed on the camera's own handler thread. flashOn is updated there
            // only after setParameters succeeds, and then message 101 asks the UI thread to
            // refresh. A RuntimeException is logged and leaves flashOn as it was.
            if (!flashOn) {
                cHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            finalCamera.setParameters(parameters);
                            flashOn = true;
                            uiHandler.sendEmptyMessage(101);
                        } catch (RuntimeException e) {
                            LogHelper.error("setParameters", "RuntimeException");
                        }
                    }
                });
            } else {
                cHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            finalCamera.setParameters(parameters);
                            flashOn = false;
                            uiHandler.sendEmptyMessage(101);
                        } catch (RuntimeException e) {
                            LogHelper.error("setParameters", "RuntimeException");
                        }
                    }
                });
            }
        }
    }

    public void toggleMic(){
        //开关麦克风
        if (micOn) {
            // Passes the opposite of micOn to the call manager, then flips the flag to match.
            ILVCallManager.getInstance().enableMic(false);
        } else {
            ILVCallManager.getInstance().enableMic(true);
        }
        micOn = !micOn;
    }
    private long elapsedSeconds = 0;
    private String durationText = "00:00";
    /**
     * Built when the activity is constructed, so its callback runs on that thread's looper.
     * Message 101 comes from the flash runnables and 102 from the timer task; other codes are
     * ignored. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 101: {
                    updateFlashState();
                    break;
                }
                case 102: {
                    updateDurationText(durationText);
                    break;
                }
            }
            return false;
        }
    });

    /**
     * Called through uiHandler about once a second with the formatted elapsed time.
     */
    protected abstract void updateDurationText(String durationText);

    /**
     * Called after a flash change succeeds; flashOn already holds the new state.
     */
    protected abstract void updateFlashState();
}
