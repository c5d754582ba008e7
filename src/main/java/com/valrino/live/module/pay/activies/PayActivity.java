/*
 * Activity for recharging: createIntent builds its launch intent, and getFirstFragment supplies a
 * new RechargeFragment as the first fragment it shows.
 */
package com.valrino.live.module.pay.activies;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.pay.fragments.RechargeFragment;

/**
 * 支付
 */

public class PayActivity extends BaseCommonActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, PayActivity.class);
    }


    @Override
    protected BaseFragment getFirstFragment() {
        return RechargeFragment.newInstance();
    }


}
