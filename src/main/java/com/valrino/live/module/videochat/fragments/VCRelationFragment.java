/*
 * Shows either the fans or the followed users of the signed-in member, chosen by a PageType
 * argument. initArguments picks the title or pops the screen, and initData fetches up to 100
 * entries from page 1. Each load replaces the members list that the adapter draws. A tap on a
 * row's child view follows or unfollows that member. In the follow list a successful unfollow
 * removes the row; in the fans list it only changes the row's flag.
 */
package com.valrino.live.module.videochat.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.config.PageType;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.module.videochat.adapter.FansAdapter;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VCRelationFragment extends BaseTitleFragment {
    @Bind(R.id.rv_fans)
    RecyclerView mFansView;

    private FansAdapter adapter;

    private String title;
    /**
     * VC_FANS or VC_FOLLOW; every other value leaves the screen without a title, and the fragment
     * is popped.
     */
    private PageType contentType;
    /**
     * Reassigned to each loaded list, so positions from taps index the same list the adapter was
     * last given.
     */
    private List<MemberEntity> members = new ArrayList<>();

    /**
     * Stores the page type as a Serializable under the key that initArguments reads back.
     */
    public static VCRelationFragment newInstance(PageType contentType) {
        VCRelationFragment fragment = new VCRelationFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_content_type", contentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (getArguments() != null) {
            contentType = (PageType) getArguments().getSerializable("extra_content_type");
            if (contentType == PageType.VC_FANS) {
                title = getResources().getString(R.string.title_vc_fans);
            } else if (contentType == PageType.VC_FOLLOW) {
                title = getResources().getString(R.string.title_vc_follow);
            }
        }
        // Covers missing arguments and any page type other than the two handled above.
        if (TextUtils.isEmpty(title)) {
            popFragment();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.vc_frg_fans;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleBar(title);

        // Built on the initial empty list; loadFans or loadFollows later supplies the real list
        // through setNewData.
        adapter = new FansAdapter(members);
        mFansView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFansView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getActivity().getResources().getColor(R.color.vc_list_divider))
                .sizeResId(R.dimen.vc_list_divider_height).build());
        mFansView.setAdapter(adapter);
        // Only callback onItemChildClick handles taps; onSimpleItemClick does nothing.
        mFansView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
            }

            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, final int position) {
                MemberEntity member = members.get(position);
                // The follow flag is a string, and only the exact value "1" counts as followed.
                if (member.getIsFollow().equals("1")) {
                    unfollowMember(position, member.getMemberId());
                } else {
                    followMember(position, member.getMemberId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        if (contentType == PageType.VC_FANS) {
            // Only the first page is requested, with 100 entries, for the member id held by
            // UserModel.
            loadFans(UserModel.getInstance().getMemberId(), 1, 100);
        } else if (contentType == PageType.VC_FOLLOW) {
            loadFollows(UserModel.getInstance().getMemberId(), 1, 100);
        }
    }

    /**
     * Fetches one page of the member's fans and replaces the displayed list with the result; on
     * failure the current list stays and the error is shown as a toast.
     */
    public void loadFans(final String memberId, final int pageNum, final int pageSize) {
        showLoading(false);
        addSubscription(
                ServiceProvider.getInstance().getWalletService()
                        .getFanList(memberId, pageNum, pageSize)
                        .compose(RxTransformers.<ArrayList<MemberEntity>>unwrapResult())
                        .subscribe(new RxSubscriber<ArrayList<MemberEntity>>() {
                            @Override
                            protected void onSuccess(ArrayList<MemberEntity> members1) {
                                hideLoading();
                                // The returned list becomes both the field and the adapter's data,
                                // so later position lookups and row updates use the same list.
                                members = members1;
                                adapter.setNewData(members);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onError2(String error) {
                                hideLoading();
                                ToastUtil.show(error);
                            }
                        })
        );
    }

    /**
     * Same flow as loadFans, but it fetches the users the member follows.
     */
    public void loadFollows(final String memberId, final int pageNum, final int pageSize) {
        showLoading(false);
        addSubscription(
                ServiceProvider.getInstance().getWalletService()
                        .getFollowedList(memberId, pageNum, pageSize)
                        .compose(RxTransformers.<ArrayList<MemberEntity>>unwrapResult())
                        .subscribe(new RxSubscriber<ArrayList<MemberEntity>>() {
                            @Override
                            protected void onSuccess(ArrayList<MemberEntity> members1) {
                                hideLoading();
                                members = members1;
                                adapter.setNewData(members);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onError2(String error) {
                                hideLoading();
                                ToastUtil.show(error);
                            }
                        })
        );
    }

    /**
     * Sends a follow request and, on success, sets the flag of the member at position to "1" and
     * redraws that row. The position is the one recorded at tap time.
     */
    public void followMember(final int position, String memberId) {
        showLoading(false);
        addSubscription(
                ServiceFactory.getInstance().getPayApi()
                        .followUser(memberId)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult data) {
                                hideLoading();
                                members.get(position).setIsFollow("1");
                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            protected void onError2(String error) {
                                hideLoading();
                                ToastUtil.show(error);
                            }
                        })
        );
    }

    /**
     * Sends an unfollow request. On success the follow list drops the tapped member, while the
     * fans list only clears that member's flag.
     */
    public void unfollowMember(final int position, String memberId) {
        showLoading(true);
        // Captured before the request so the follow list can find the tapped member again by
        // identity after the response.
        final MemberEntity target = members.get(position);
        addSubscription(
                ServiceFactory.getInstance().getPayApi()
                        .unfollowUser(memberId)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult data) {
                                hideLoading();
                                // In the follow list an unfollowed member no longer belongs there.
                                // For example, if the target sits at index 2, it is removed from
                                // members and notifyItemRemoved(2) animates the row away; if it is
                                // no longer in the list, nothing changes.
                                if (contentType == PageType.VC_FOLLOW) {
                                    int index = members.indexOf(target);
                                    if (index >= 0) {
                                        members.remove(index);
                                        adapter.notifyItemRemoved(index);
                                    }
                                } else {
                                    // In the fans list the member stays, and only the flag at the
                                    // tapped position is set to "0" and redrawn.
                                    members.get(position).setIsFollow("0");
                                    adapter.notifyItemChanged(position);
                                }
                            }

                            @Override
                            protected void onError2(String error) {
                                hideLoading();
                                // On failure the list and flags are left as they were.
                                ToastUtil.show(error);
                            }
                        })
        );
    }
}
