/*
 * Hosts the signed-in video chat screen, which has three tabs and an incoming-call listener. The
 * tabs are built from parallel arrays of icons, fragment classes and titles. The listener turns
 * each new call into a CallEntity and opens the answering page. initViews sets up the
 * FragmentTabHost and registers the listener with ILVCallManager, and onDestroy removes it, so the
 * two calls stay paired. Back presses are intercepted so that the activity finishes only on a
 * second press within two seconds.
 */
package com.valrino.live.module.videochat;

import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.valrino.live.R;
import com.valrino.live.base.BaseActivity;
import com.valrino.live.model.UserModel;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.videochat.main.MeFragment;
import com.valrino.live.module.videochat.main.VCHomeFragmentV2;
import com.valrino.live.module.videochat.main.VCMsgFragment;
import com.valrino.live.module.videochat.model.CallCustom;
import com.valrino.live.module.videochat.model.CallEntity;
import com.valrino.live.utils.common.ToastUtil;

/**
 * 视频聊天主页面（登录后）：首页、消息、我的三个标签，并监听来电
 */
public class VCMainActivity extends BaseActivity implements ILVIncomingListener {
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
    /**
     * tabIcons, tabFragments and tabTitles are read by the same index, so all three must keep the
     * same length and order. The loop in initViews runs over tabFragments.length.
     */
    private int[] tabIcons = {R.drawable.vc_tab_home, R.drawable.vc_tab_msg, R.drawable.vc_tab_me};
    private final Class[] tabFragments = {VCHomeFragmentV2.class, VCMsgFragment.class, MeFragment.class};
    /**
     * Each title is used twice: as the tab's tag in newTabSpec and as its visible label.
     */
    private String[] tabTitles = {"首页", "消息", "我的"};
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the very first press always shows the toast.
     */
    private long lastBackPressTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.vc_activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        inflater = LayoutInflater.from(this);
        // Tab fragments go into the contentPanel container through the support fragment manager.
        // This setup has to run before any addTab call.
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        for (int i = 0, length = tabFragments.length; i < length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec, tabFragments[i], null);
            tabHost.getTabWidget().setDividerDrawable(null);
        }
        //来电监听
        ILVCallManager.getInstance().addIncomingListener(this);
    }

    /**
     * Inflates one tab_content view and fills its icon and text from the arrays at the given
     * index. Passing null as the parent means the layout's root params are not applied at this
     * point.
     */
    private View createTabIndicator(int index) {
        View tabIndicator = inflater.inflate(R.layout.tab_content, null);
        ImageView ivTab = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
        TextView tvTab = (TextView) tabIndicator.findViewById(R.id.tab_tv);
        ivTab.setImageResource(tabIcons[index]);
        tvTab.setText(tabTitles[index]);
        return tabIndicator;
    }

    /**
     * 来电：由主叫方的扩展字段（CallCustom）组装被叫方的通话信息，进入接听页面
     */
    @Override
    public void onNewIncomingCall(int callId, int callType, String fromUserId, String strTips, String strCustom, long timeStamp) {
        CallCustom callCustom;
        try {
            // Gson returns null for a null or empty payload. The null check below treats that the
            // same as malformed JSON: the call is ignored and no page opens.
            callCustom = new Gson().fromJson(strCustom, CallCustom.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (callCustom == null) {
            return;
        }
        CallEntity callEntity = new CallEntity();
        callEntity.setCallId(callId);
        // The answering side is marked with host value "1". The chat id and price come straight
        // from the caller's payload.
        callEntity.setHost("1");
        callEntity.setChatId(callCustom.getChatId());
        callEntity.setPrice(callCustom.getPrice());

        // The guest fields describe the caller. Member id, name and avatar come from the payload,
        // and the Tencent id comes from the SDK's fromUserId.
        callEntity.setGuestUid(callCustom.getMid());
        callEntity.setGuestName(callCustom.getNickName());
        callEntity.setGuestAvatar(callCustom.getAvatar());
        callEntity.setGuestTencentUid(fromUserId);

        // The accept fields describe the local user, taken from UserModel and the current iLive
        // login.
        callEntity.setAcceptUid(UserModel.getInstance().getMemberId());
        callEntity.setAcceptName(UserModel.getInstance().getNickName());
        callEntity.setAcceptAvatar(UserModel.getInstance().getAvatarOrigin());
        callEntity.setAcceptTencentUid(ILiveLoginManager.getInstance().getMyUserId());
        UIHelper.showVCHostPage(this, callEntity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled here. Returning true consumes it, so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 两秒内连按两次返回键退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                // This branch runs when more than 2000 ms have passed since the last toast.
                // Example: last 10000 and now 12500 gives 2500, so the toast shows and the time
                // resets. A press at 11500 gives 1500, and a gap of exactly 2000 also finishes.
                ToastUtil.show(getResources().getString(R.string.tips_exit_out));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the base teardown so ILVCallManager stops calling into
        // this activity once it is destroyed.
        ILVCallManager.getInstance().removeIncomingListener(this);
        super.onDestroy();
    }
}
