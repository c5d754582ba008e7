/*
 * Shows a help menu whose rows open web pages in a new fragment. initViews registers the fragment
 * itself as click listener on six of the rows. onClick maps the tapped row's id to a topic key
 * passed to openHelpPage, which builds a WebFragment and shows it.
 */
package com.valrino.live.module.setting.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.module.web.WebFragment;

public class HelpFragment extends BaseTitleFragment implements View.OnClickListener {
    @Bind(R.id.rl_help_qualification)
    RelativeLayout rlHelpQualification;
    @Bind(R.id.rl_help_hot)
    RelativeLayout rlHelpHot;
    @Bind(R.id.rl_help_login_failed)
    RelativeLayout rlHelpLoginFailed;
    @Bind(R.id.rl_help_recharge)
    RelativeLayout rlHelpRecharge;
    @Bind(R.id.rl_help_share)
    RelativeLayout rlHelpShare;
    @Bind(R.id.rl_help_friends)
    RelativeLayout rlHelpFriends;
    @Bind(R.id.rl_help_edit)
    RelativeLayout rlHelpEdit;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.set_help, R.color.me_btn_color);
        rlHelpFriends.setOnClickListener(this);
        rlHelpQualification.setOnClickListener(this);
        rlHelpLoginFailed.setOnClickListener(this);
        rlHelpHot.setOnClickListener(this);
        rlHelpShare.setOnClickListener(this);
        rlHelpRecharge.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.rl_help_qualification:
                openHelpPage("qualification");
                break;
            case R.id.rl_help_hot:
                openHelpPage("hot");
                break;
            case R.id.rl_help_login_failed:
                openHelpPage("login");
                break;
            case R.id.rl_help_recharge:
                openHelpPage("recharge");
                break;
            case R.id.rl_help_share:
                openHelpPage("share");
                break;
            case R.id.rl_help_friends:
                openHelpPage("friends");
                break;

        }
    }

    /**
     * Each call creates a new WebFragment with a fixed title and an empty second argument and
     * passes it to showFragment.
     */
    public void openHelpPage(String id) {
        WebFragment fragment = WebFragment.newInstance("标题", "");
        showFragment(fragment);
    }
}
