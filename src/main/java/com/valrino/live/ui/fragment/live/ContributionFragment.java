/*
 * Shows a paged list of contribution entries for one profile id, loaded through FeverPresenter,
 * and lets each row follow or unfollow through RelationPresenter. initViews wires the adapter, the
 * follow callback and the load-more listener, then requests page 1. Results land in onFeversLoaded
 * and onFeverError, which share the page counter and the entry list the adapter renders. The flag
 * sent with each request tells these callbacks whether to replace or extend the list: 0 for the
 * first load and for reloads after a follow change, 2 for load-more. Either kind of relation
 * change reloads page 1.
 */
package com.valrino.live.ui.fragment.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.callback.StringCallback;
import com.valrino.live.model.entity.FeverEntity;
import com.valrino.live.model.entity.RelationInfo;
import com.valrino.live.presenter.FeverPresenter;
import com.valrino.live.presenter.RelationPresenter;
import com.valrino.live.callback2.FeverCallback;
import com.valrino.live.callback2.FollowCallback;
import com.valrino.live.ui.adapter.ContributionAdapter;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringFooter;
import com.valrino.live.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

public class ContributionFragment extends BaseTitleFragment implements FeverCallback, FollowCallback {

    @Bind(R.id.sv_con_spring)
    SpringView mSvConSpring;
    @Bind(R.id.rv_contribution_list)
    RecyclerView rvContributionList;
    private ContributionAdapter contributionAdapter;
    /**
     * The adapter holds this same list, so the callbacks change it in place and then notify the
     * adapter.
     */
    private List<FeverEntity> feverEntities = new ArrayList<>();
    /**
     * Holds the last page requested. It is raised before a load-more request and lowered again if
     * that request returns null or fails, so the next load-more asks for the same page.
     */
    private int page = 1;
    private String profileMid;
    private String contributionType = "history";
    private FeverPresenter contributionPresenter;
    private RelationPresenter relationPresenter;

    /**
     * The argument is stored under extra_profile_mid and read back in initArguments as profileMid.
     */
    public static ContributionFragment newInstance(String liveId) {
        ContributionFragment fragment = new ContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_profile_mid", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);

        if (args != null) {
            profileMid = args.getString("extra_profile_mid");
        }
        // initViews and onDestroyView both use these presenters, so they must exist before either
        // of those runs.
        contributionPresenter = new FeverPresenter(this);
        relationPresenter = new RelationPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contributionPresenter.detach();
        relationPresenter.release();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleBar(R.string.contribution_tv_title, R.color.white);
        contributionAdapter = new ContributionAdapter(getActivity(), feverEntities);
        rvContributionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContributionList.setAdapter(contributionAdapter);

        contributionAdapter.setFollowListener(new StringCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onResult(String result, String mid) {

                // "0" sends a follow for mid and "1" an unfollow; any other result does nothing.
                if (result.equals("0")) {
                    relationPresenter.follow(mid);
                } else if (result.equals("1")) {
                    relationPresenter.unfollow(mid);
                }
            }
        });

        //下拉刷新，和上拉加载
        mSvConSpring.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                // page is raised before the string is built, so from page 1 this requests "2".
                // Flag 2 marks the request as a load-more for the callbacks.
                contributionPresenter.loadFevers(2, (++page)+"", 10, profileMid, contributionType,"");
            }
        });
        mSvConSpring.setFooter(new SpringFooter(getActivity()));

        // First load: page "1", 10 entries, and flag 0 so the callback clears the list before
        // filling it.
        contributionPresenter.loadFevers(0, "1",10, profileMid, contributionType,"");
        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
    }

    @Override
    public void onFeversLoaded(int flag, ArrayList<FeverEntity> feverEntityArrayList) {
        hideLoading();
        // Flags 0 and 1 replace the list contents, while flag 2 appends to them.
        if (flag == 0 || flag == 1) {
            feverEntities.clear();
        }
        if (feverEntityArrayList != null) {
            Logger.d("条数:"+feverEntityArrayList.size(), new Object[0]);
            for (final FeverEntity fe : feverEntityArrayList) {
                feverEntities.add(fe);
            }
            contributionAdapter.notifyDataSetChanged();
        } else if (flag == 2) {
            // A null load-more result undoes the increment. For example, page 3 goes back to 2, so
            // the next pull asks for 3 again.
            page--;
        }
        // Only flags 1 and 2 come from the spring view, so only those need its refresh or load
        // state finished.
        if (flag == 1 || flag == 2) {
            mSvConSpring.finishRefreshAndLoad();
        }
    }

    @Override
    public void onFeverError(int flag, String msg) {
        hideLoading();
        ToastUtil.show(msg);
        // Same rollback as a null load-more result: the failed page will be requested again.
        if (flag == 2) {
            page--;
        }
        if (flag == 1 || flag == 2) {
            mSvConSpring.finishRefreshAndLoad();
        }
    }

    @Override
    public void onRelationUpdated(int relation) {
        // Any relation change reloads page 1 so the follow state on every row matches the server;
        // page is reset to match.
        page = 1;
        contributionPresenter.loadFevers(0, "1",10, profileMid, contributionType,"");
    }

    @Override
    public void onRelationRemoved(int relation) {
        // Mirrors onRelationUpdated: page is reset, and page 1 is reloaded with flag 0, which
        // replaces the list.
        page = 1;
        contributionPresenter.loadFevers(0, "1",10, profileMid, contributionType,"");
    }


    @Override
    public void onRelationListLoaded(List<RelationInfo> list) {

    }
}
