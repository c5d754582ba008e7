/*
 * Single-container activity: initViews places the subclass's first fragment into
 * fl_common_content, showFragment replaces it while keeping the old one on the back stack, and
 * activity-level results are forwarded to whatever fragment is shown.
 */
package com.valrino.live.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.valrino.live.R;

/**
 * 只放一个页面（Fragment）的Activity，页面之间用showFragment/popFragment切换
 */
public abstract class BaseCommonActivity extends BaseAppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // After recreation the fragment manager has already restored the content fragment, so
        // adding the first one again would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_common_content) != null) {
            return;
        }
        BaseFragment fragment = getFirstFragment();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_common_content, fragment)
                    .commit();
        }
    }

    protected abstract BaseFragment getFirstFragment();

    public void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_common_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 页面里用getActivity().startActivityForResult打开的页面，结果交给当前页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragment-started requests carry a nonzero upper 16 bits, e.g. 65541 >> 16 = 1, while an
        // activity-started code 5 gives 0 and is forwarded.
        if ((requestCode >> 16) != 0) {
            // Fragment自己发起的请求，super已经交给它
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_common_content);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
