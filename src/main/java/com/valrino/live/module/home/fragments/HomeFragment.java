/*
 * Home screen with a search button in the title bar, a four-tab pager of live lists and a city
 * bar. initViews builds the pager on the child fragment manager and links it to the tab strip. It
 * also makes the city bar open the province picker, passing the current city name. A CityEvent
 * posted on EventBus updates that name, refreshes the tabs, switches to tab 3 and shows the city
 * bar. The registration in initViews is paired with the unregistration in onDestroyView.
 */
package com.valrino.live.module.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.CityEvent;
import com.valrino.live.ui.activity.ProvinceActivity;
import com.valrino.live.ui.activity.SearchActivity;
import com.valrino.live.widgets.APSTSViewPager;
import com.lhh.apst.library.AdvancedPagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseTitleFragment implements ViewPager.OnPageChangeListener {
    private FollowLiveListFragment followFragment;
    private HotLiveListFragment hotFragment;
    private NewLiveListFragment newFragment;
    private NearLiveListFragment nearFragment;
    private HomePagerAdapter pagerAdapter;
    private final int initialTab = 0;
    @Bind(R.id.tabs)
    AdvancedPagerSlidingTabStrip tabs;
    @Bind(R.id.rl_home_city)
    RelativeLayout rlHomeCity;
    @Bind(R.id.rl_home_citys)
    RelativeLayout rlHomeCitys;
    @Bind(R.id.vp_main)
    APSTSViewPager vpMain;

    /**
     * City sent to ProvinceActivity under the key city. It starts with a fixed default and is
     * replaced by each CityEvent.
     */
    private String cityName = "北京市";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setCenterTitle(R.string.home_text_title).setLeftIcon(R.drawable.home_search).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        }).hideDivider();
        // With four pages, a limit of 4 keeps every other page alive while one is shown, so no
        // page is destroyed when swiping between tabs.
        vpMain.setOffscreenPageLimit(4);//设置缓存界面数
        // Uses the child fragment manager of this fragment, not the activity's manager.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        vpMain.setAdapter(pagerAdapter);
        tabs.setViewPager(vpMain);
        tabs.setOnPageChangeListener(this);
        rlHomeCitys.setOnClickListener(cityClickListener);
        // Registering here and unregistering in onDestroyView keep one registration per view.
        // onMessageEvent touches bound views, so it must not run after the view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Attached to the city bar rl_home_citys in initViews; it only handles that view.
     */
    public View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_home_citys:
                    Intent intent = new Intent(getActivity(), ProvinceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("city", cityName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread, which the view calls below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CityEvent event) {
        cityName = event.getName();

        tabs.notifyDataSetChanged();
        // Index 3 is the page getItem builds from NearLiveListFragment, so a city choice switches
        // to that tab.
        tabs.setSelectItem(3);

        rlHomeCitys.setVisibility(View.VISIBLE);
    }

    /**
     * Builds each page lazily and keeps it in HomeFragment's fields, so a later getItem for the
     * same position returns the same instance.
     */
    public class HomePagerAdapter extends FragmentStatePagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 return null. getCount keeps the pager within that range.
            if (position >= 0 && position < 4) {
                switch (position) {
                    case 0:
                        if (hotFragment == null) {
                            hotFragment = HotLiveListFragment.newInstance();
                        }
                        return hotFragment;
                    case 1:
                        if (newFragment == null) {
                            newFragment = NewLiveListFragment.newInstance();
                        }
                        return newFragment;
                    case 2:
                        if (followFragment == null) {
                            followFragment = FollowLiveListFragment.newInstance();
                        }
                        return followFragment;
                    case 3:
                        if (nearFragment == null) {
                            nearFragment = NearLiveListFragment.newInstance();
                        }
                        return nearFragment;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem. Outside 0 to 3 the title is null.
            if (position >= 0 && position < 4) {
                switch (position) {
                    case 0:
                        return "热门直播";
                    case 1:
                        return "最新";
                    case 2:
                        return "关注";
                    case 3:
                        return "附近";
                }
            }
            return null;
        }
    }
}
