/*
 * Shows the about screen: the app version, the platform phone number and three rows that open the
 * user agreement, an update check and a home web page. Everything is wired once in initViews after
 * the base class has set up the view, and the two web rows push a WebFragment through
 * showFragment.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.valrino.live.AppContext;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.AppModel;
import com.valrino.live.module.web.WebFragment;
import com.valrino.live.utils.common.ClickThrottle;
import com.valrino.live.utils.common.StringUtils;
import com.valrino.live.utils.common.UpdateChecker;

public class AboutFragment extends BaseTitleFragment {
    @Bind(R.id.tv_about_phone)
    TextView tvAboutPhone;
    @Bind(R.id.tv_about_update)
    TextView tvAboutUpdate;
    @Bind(R.id.update_layout)
    RelativeLayout mUpdateLayout;
    @Bind(R.id.user_agreement_layout)
    RelativeLayout mAgreementLayout;
    @Bind(R.id.go_home_layout)
    RelativeLayout mHomeLayout;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.set_about, R.color.me_btn_color);
        tvAboutUpdate.setText(AppContext.versionName);
        String telephone = AppModel.getInstance().getPlatInfo().getTelephone();
        // When the platform gives no phone number, the text from the layout is kept.
        if (StringUtils.isNotEmpty(telephone)){
            tvAboutPhone.setText(telephone);
        }
        mAgreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement address is read from the platform info on each click, not when the
                // screen is built.
                showFragment(WebFragment.newInstance(getResources().getString(R.string.login_tv_service_ok), AppModel.getInstance().getPlatInfo().getUserAgreement()));
            }
        });
        mUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the 10 * 1000 = 10000 window passed to ClickThrottle do not
                // start another update check.
                if (ClickThrottle.isClickAllowed(10 * 1000)) {
                    new UpdateChecker(getActivity(), true).checkUpdate();
                }
            }
        });
        mHomeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(WebFragment.newInstance("星光官网", "http://starlight.example"));
            }
        });
    }
}
