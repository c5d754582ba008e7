/*
 * Lists either the followers or the followed members of one profile, chosen by the PageType in the
 * arguments, and lets the user follow or unfollow from each row. A RelationPresenter is created in
 * initArguments with this fragment as both of its callbacks; it does the loading and the follow
 * changes and is released in onDestroyView. loadRelations asks for page 1 of ten at start, on
 * pull-to-refresh and after each follow or unfollow result. Each list callback replaces relations
 * wholesale and ends the SpringView refresh. Tapping a row opens that member's HomePageFragment.
 */
package com.valrino.live.module.user.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.callback2.FollowCallback;
import com.valrino.live.callback2.RelationsCallback;
import com.valrino.live.config.PageType;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.RelationInfo;
import com.valrino.live.presenter.RelationPresenter;
import com.valrino.live.ui.adapter.RelationAdapter;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.springview.SpringHeader;
import com.valrino.live.widgets.springview.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 粉丝 列表
 */
public class RelationFragment extends BaseTitleFragment implements RelationsCallback, FollowCallback {

    /**
     * Set by RelationFragment$$ViewBinder from these layout ids and cleared again by its unbind.
     */
    @Bind(R.id.ll_fans_no)
    LinearLayout llFansNo;
    @Bind(R.id.rv_relation_list)
    RecyclerView mRelationRecyclerView;
    @Bind(R.id.spring_view)
    SpringView mSpringView;

    /**
     * Created in initArguments, so it exists before initViews issues the first load.
     */
    private RelationPresenter presenter;
    private RelationAdapter adapter;

    private String profileMid;
    /**
     * FANS or FOLLOW picks both the title and which presenter list to load; any other value loads
     * nothing and keeps the placeholder title.
     */
    private PageType relationType;

    private List<RelationInfo> relations = new ArrayList<RelationInfo>();

    /**
     * profileMid is stored with putSerializable but read back with getString under the same key; a
     * String is Serializable, so the value comes back unchanged.
     */
    public static RelationFragment newInstance(PageType relationType, String profileMid) {
        RelationFragment fragment = new RelationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_content_type", relationType);
        bundle.putSerializable("extra_profile_mid", profileMid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (getArguments() != null) {
            profileMid = getArguments().getString("extra_profile_mid");
            relationType = (PageType) getArguments().getSerializable("extra_content_type");
        }
        // Built outside the null check, so onDestroyView has a presenter to release even when the
        // fragment had no arguments.
        presenter = new RelationPresenter(this, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_relation;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Placeholder title, kept when relationType is neither FANS nor FOLLOW.
        String strTitle = "标题";
        // On one's own profile the fans_tv_title and follow_tv_title strings are used, on anyone
        // else's the *_other_title strings; the comparison is against UserModel's current member
        // id.
        if (profileMid.equals(UserModel.getInstance().getMemberId())) {
            if (relationType == PageType.FANS) {
                strTitle = getResources().getString(R.string.fans_tv_title);
            } else if (relationType == PageType.FOLLOW) {
                strTitle = getResources().getString(R.string.follow_tv_title);
            }
        } else {
            if (relationType == PageType.FANS) {
                strTitle = getResources().getString(R.string.fans_tv_other_title);
            } else if (relationType == PageType.FOLLOW) {
                strTitle = getResources().getString(R.string.follow_tv_other_title);
            }
        }
        setTitleBar(strTitle, R.color.white);

        // The adapter is built over relations, which the list callbacks clear and refill in place
        // before calling notifyDataSetChanged.
        adapter = new RelationAdapter(relations);
        mRelationRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRelationRecyclerView.setAdapter(adapter);

        mRelationRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //跳转到别人的个人中心
                RelationInfo relationInfo = relations.get(i);
                // The tapped row's RelationInfo is converted by AppUtil.toMemberEntity into the
                // argument HomePageFragment takes.
                showFragment(HomePageFragment.newInstance(AppUtil.toMemberEntity(relationInfo)));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.rl_fans_follow:
                        // 添加Follow
                        Logger.d("点击关注", new Object[0]);
                        RelationInfo relationInfo = relations.get(i);
                        // isfollow 1 triggers unfollow and 0 triggers follow; any other value does
                        // nothing.
                        int follow = relationInfo.getIsfollow();
                        // A row showing the current user is refused with a toast before any
                        // request is made.
                        if (!relationInfo.getMemberId().equals(UserModel.getInstance().getMemberId())) {
                            if (follow == 1) {
                                presenter.unfollow(relationInfo.getMemberId());
                            } else if (follow == 0) {
                                presenter.follow(relationInfo.getMemberId());
                            }
                        } else {
                            ToastUtil.show("不能关注自己");
                        }

                        break;
                    default:
                }
            }
        });


        // Pull-down reloads the first page through loadRelations; only a header is set below.
        mSpringView.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                loadRelations();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mSpringView.setHeader(new SpringHeader(getActivity()));
        loadRelations();
    }

    /**
     * Always requests page 1 with size 10 for profileMid, choosing the follower or following call
     * by relationType.
     */
    private void loadRelations() {
        if (relationType == PageType.FANS) {
            presenter.loadFollowers(profileMid, 1, 10);
        } else if (relationType == PageType.FOLLOW) {
            presenter.loadFollowing(profileMid, 1, 10);
        }
    }

    /**
     * errorCode 0 counts as success; both outcomes reload the list so each row's follow state
     * matches the server again.
     */
    @Override
    public void onRelationUpdated(int errorCode) {
        if (errorCode == 0) {
            ToastUtil.show("关注成功！");
        } else {
            ToastUtil.show("关注失败！");
        }
        loadRelations();
    }

    @Override
    public void onRelationRemoved(int errorCode) {
        if (errorCode == 0) {
            ToastUtil.show("取消成功！");
        } else {
            ToastUtil.show("取消失败！");
        }
        loadRelations();
    }

    @Override
    public void onRelationListLoaded(List<RelationInfo> relationList) {
        // Both list callbacks replace the whole list; when the list is null it is emptied.
        relations.clear();
        if (relationList != null) {
            for (RelationInfo relation : relationList) {
                relations.add(relation);
            }
        }
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation; this also runs after loads started from initViews or
        // from a follow change.
        mSpringView.finishRefreshAndLoad();

    }

    @Override
    public void onRelationsLoaded(int nextCurr, List<RelationInfo> relations) {
        // The parameter shadows the field, so this. is needed to reach the backing list the
        // adapter shows.
        this.relations.clear();
        if (relations != null) {
            for (RelationInfo relation : relations) {
                this.relations.add(relation);
            }
        }
        adapter.notifyDataSetChanged();
        mSpringView.finishRefreshAndLoad();
    }


}
