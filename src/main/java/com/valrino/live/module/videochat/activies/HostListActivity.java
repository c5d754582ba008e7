/*
 * Hosts a single host list fragment whose type comes from the launching intent.
 */
package com.valrino.live.module.videochat.activies;

import android.content.Context;
import android.content.Intent;

import com.valrino.live.base.BaseCommonActivity;
import com.valrino.live.base.BaseFragment;
import com.valrino.live.module.videochat.fragments.HostListFragment;

public class HostListActivity extends BaseCommonActivity {
    /**
     * Builds the launch intent. The type is read back in getFirstFragment under the same extra
     * key.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, HostListActivity.class);
        intent.putExtra("extra_host_type", type);
        return intent;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        Intent intent = this.getIntent();
        // Falls back to type 0 when the intent lacks the extra, for example when it was not built
        // with newIntent.
        int type = intent.getIntExtra("extra_host_type", 0);
        return HostListFragment.newInstance(type);
    }
}
