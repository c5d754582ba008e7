/*
 * Red-packet sending screen with two tabs, each backed by one fragment created once in initViews.
 * Tapping a tab calls showPage, which highlights only that tab and swaps its fragment into the
 * content frame. The title's left button closes the screen. createIntent packs the gift and live
 * id extras that the screen is meant to be started with.
 */
package com.valrino.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.base.BaseAppActivity;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.module.UIHelper;
import com.valrino.live.ui.fragment.live.red.RedMoneyAnchorFragment;
import com.valrino.live.ui.fragment.live.red.RedMoneyConcourseFragment;

/**
 * 发红包页：普通红包和主播红包两页。两页都从本页的 intent 读红包礼物（extra_bonus_info）和直播 id
 * （extra_value_lived_id），发出后把红包信息交回给打开本页的直播间。
 */
public class RedMoneyActivity extends BaseAppActivity implements View.OnClickListener {

    private TextView mTvConcourse;
    private TextView mTvAnchor;
    private RedMoneyConcourseFragment concourseFragment;
    private RedMoneyAnchorFragment anchorFragment;

    /**
     * Builds the launch intent; starting the screen through it puts both extras on the intent.
     */
    public static Intent createIntent(Context context, GiftInfo giftInfo, String liveId) {
        Intent intent = new Intent(context, RedMoneyActivity.class);
        intent.putExtra(UIHelper.EXTRA_BONUS_INFO, giftInfo);
        intent.putExtra(UIHelper.EXTRA_LIVE_ID, liveId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_money;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.rl_title_left).setOnClickListener(this);
        mTvConcourse = (TextView) findViewById(R.id.tv_red_concourse);
        mTvAnchor = (TextView) findViewById(R.id.tv_red_anchor);
        mTvConcourse.setOnClickListener(this);
        mTvAnchor.setOnClickListener(this);
        // Both fragments are kept in fields, so switching tabs reuses the same instances instead
        // of building new ones.
        concourseFragment = new RedMoneyConcourseFragment();
        anchorFragment = new RedMoneyAnchorFragment();
        // The screen opens on the first tab.
        showPage(mTvConcourse, concourseFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.tv_red_concourse:
                showPage(mTvConcourse, concourseFragment);
                break;
            case R.id.tv_red_anchor:
                showPage(mTvAnchor, anchorFragment);
                break;
        }
    }

    /**
     * The selected state is set on both tabs each time, so exactly one stays highlighted; replace
     * drops whichever fragment was shown before.
     */
    private void showPage(TextView tab, Fragment fragment) {
        mTvConcourse.setSelected(tab == mTvConcourse);
        mTvAnchor.setSelected(tab == mTvAnchor);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_red_content, fragment).commit();
    }
}
