/*
 * Hosts the app's three bottom tabs in a FragmentTabHost and turns the middle tab into a launcher:
 * VIP users go to PublishLiveActivity, others get an upgrade dialog. initViews registers with
 * EventBus, builds the tabs, schedules an update check and syncs network time; onDestroy
 * unregisters, so the two subscribers run only while the activity lives. A LiveEvent of type 105
 * queues saveLiveRecord five seconds later when the live config allows recording, and a
 * TicketEvent of "1" shows a VIP dialog. Back must be pressed twice within two seconds to exit.
 */
package com.valrino.live.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.common.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseActivity;
import com.valrino.live.event.LiveEvent;
import com.valrino.live.event.TicketEvent;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.module.UIHelper;
import com.valrino.live.module.home.fragments.HomeFragment;
import com.valrino.live.module.live.activities.PublishLiveActivity;
import com.valrino.live.module.live.fragments.PublishLiveFragment;
import com.valrino.live.module.user.fragments.ProfileFragment;
import com.valrino.live.api.LiveApi;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.common.UpdateChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MainActivity extends BaseActivity {
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
    /**
     * Parallel arrays indexed by tab position; the loop runs over tabFragments.length and indexes
     * these with the same i, so all three must keep the same length and order.
     */
    private int[] tabIcons = {R.drawable.main_tab_home, R.drawable.main_tab_zb, R.drawable.main_tab_me};
    private final Class[] tabFragments = {HomeFragment.class, PublishLiveFragment.class, ProfileFragment.class};
    /**
     * Each title also serves as the tab's tag in newTabSpec, so titles must stay distinct from
     * each other.
     */
    private String[] tabTitles = {"首页", "", "我的"};
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast, since now minus 0 exceeds 2000.
     */
    private long lastBackPressTime = 0L;
    private TextView tabTextView;
    private Dialog publishVipDialog;
    private Dialog vipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with unregister in onDestroy; without it the @Subscribe methods below never
        // receive events.
        EventBus.getDefault().register(this);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        inflater = LayoutInflater.from(this);
        // setup must run before addTab, and every tab's fragment is placed into R.id.contentPanel.
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        for (int i = 0, length = tabFragments.length; i < length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec, tabFragments[i], null);
            tabHost.getTabWidget().setDividerDrawable(null);
        }
        // Setting a listener on the middle tab's view replaces the one the tab widget installed,
        // so tapping it never selects PublishLiveFragment; it runs the VIP check instead.
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserModel.getInstance().isVip()) {
                    startActivity(new Intent(MainActivity.this, PublishLiveActivity.class));
                } else {
                    // A new dialog is built on every non-VIP tap and cannot be cancelled, so only
                    // the close or VIP button dismisses it.
                    publishVipDialog = new Dialog(MainActivity.this, R.style.dialog);
                    publishVipDialog.setContentView(R.layout.dialog_publish_vip);  //自定义的xml文件
                    publishVipDialog.setCancelable(false);
                    ImageView ivClose = (ImageView) publishVipDialog.findViewById(R.id.iv_dialog_close);
                    ImageView ivVip = (ImageView) publishVipDialog.findViewById(R.id.iv_dialog_ok);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            publishVipDialog.dismiss();

                        }
                    });
                    ivVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the VIP screen first, then dismisses the prompt so it is not
                            // left behind on return.
                            UIHelper.showVip(MainActivity.this);
                            publishVipDialog.dismiss();
                        }
                    });
                    publishVipDialog.show();
                }
            }
        });

        // The update check is delayed (see checkUpdate), while the time sync starts right away.
        checkUpdate();
        AppUtil.syncNetworkTime();
    }

    /**
     * Inflates the tab layout with no parent and fills icon and title for the given index;
     * tabTextView is overwritten on each call, so after initViews it holds the last tab's text
     * view.
     */
    private View createTabIndicator(int index) {
        View tabIndicator = inflater.inflate(R.layout.tab_content, null);
        ImageView ivTab = (ImageView) tabIndicator.findViewById(R.id.tab_icon);
        tabTextView = (TextView) tabIndicator.findViewById(R.id.tab_tv);
        ivTab.setImageResource(tabIcons[index]);
        tabTextView.setText(tabTitles[index]);
        return tabIndicator;
    }

    private void checkUpdate() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Runs 2000 ms after initViews.
                new UpdateChecker(MainActivity.this, false).checkUpdate(); // 软件更新
            }
        }, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so only back-key presses are
        // handled here. Example: a press at t=10000 shows the toast and stores 10000; a press at
        // 11500 (gap 1500, not over 2000) finishes and exits; a press at 12500 instead would show
        // the toast again and reset the time.
        if ((keyCode == 4) && (event.getAction() == 0)) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                String tip = getResources().getString(R.string.tips_exit_out);
                ToastUtil.show(tip);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            // Returning true consumes the key so the default back handling does not also close the
            // activity.
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LiveEvent liveEvent) {
        // Only type 105 is handled, and only when the live config allows recording; the save runs
        // 5000 ms later using the liveId and recordName captured from this event.
        if (liveEvent.type == 105) {
            if (AppModel.getInstance().getLiveConfig().isAllowRecordStream()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveLiveRecord(liveEvent.liveId, liveEvent.recordName);
                    }
                }, 5000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TicketEvent ticketEvent) {
        // Only the ticket value "1" shows the dialog; both buttons merely dismiss it.
        if (ticketEvent.getTicket().equals("1")) {
            final Dialog dialog = new Dialog(MainActivity.this, R.style.dialog);
            // vipDialog keeps the latest dialog, while the listeners use the local final copy so
            // each dismisses its own dialog.
            vipDialog = dialog;
            vipDialog.setContentView(R.layout.dialog_vip);  //自定义的xml文件
            vipDialog.setCancelable(false);
            ImageView ivClose = (ImageView) vipDialog.findViewById(R.id.iv_dialog_close);
            ImageView ivVip = (ImageView) vipDialog.findViewById(R.id.iv_dialog_ok);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            ivVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            vipDialog.show();
        }
    }

    /**
     * Sends the live id and record name through LiveApi.putPublishResource asynchronously; both
     * callbacks are empty, so the result is neither shown nor retried.
     */
    private void saveLiveRecord(String liveid, String recordUrl) {
        Logger.log("liveId: " + liveid + ", recordName: " + recordUrl);
        ServiceFactory.getInstance().createService(LiveApi.class)
                .putPublishResource(liveid, recordUrl)
                .enqueue(new ApiCallback<BaseResult>() {
                    @Override
                    protected void onSuccess(Response<BaseResult> response) {

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
