/*
 * Builds the video chat home screen: a title bar, a header view and a vertical list with one row
 * for each of four channel titles. Each row holds its own horizontal host list. The row for
 * platform recommendations reads platformMembers, and the other three rows read cityMembers.
 * initData requests the first page of recommended hosts and appends the results to
 * platformMembers, and the outer adapter is told to refresh so the rows bind again with the new
 * list contents. Tapping any host item opens VCListActivity.
 */
package com.valrino.live.module.videochat.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;
import com.valrino.live.module.videochat.adapter.HostAdapter;
import com.valrino.live.module.videochat.list.VCListActivity;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频聊天主页
 */

public class VCHomeFragment extends BaseTitleFragment {

  @Bind(R.id.rv_home) RecyclerView mHomeRecycleView;

  /**
   * The section titles are also the outer adapter's data, so each title produces exactly one row,
   * four in total.
   */
  private List<String> channelTitles;
  private SectionAdapter sectionAdapter;
  private BaseLiveListReq listRequest;
  /**
   * These lists are shared with HostAdapter instances by reference when a row binds. Adding to
   * them and notifying the outer adapter is how new hosts appear on screen.
   */
  private List< MemberEntity > platformMembers=new ArrayList<>();
  private List< MemberEntity > cityMembers=new ArrayList<>();
  /**
   * Only used to build the request below, so it is always sent as "1".
   */
  private int page=1;

  @Override protected int getContentLayoutId() {
    return R.layout.vc_fragment_home;
  }

  @Override protected void initViews(View view) {
    super.initViews(view);

    setTitleBarBackground(R.color.vc_default_bg)
        .setCenterTitleIcon(R.drawable.vc_title_bar_center).hideLeftIcon();

    channelTitles = new ArrayList<>();
    channelTitles.add("平台推荐");
    channelTitles.add("热门主播");
    channelTitles.add("同城主播");
    channelTitles.add("新人报道");

    sectionAdapter = new SectionAdapter(channelTitles);
    // The header is added before the adapter is set, so it sits above the first section row.
    sectionAdapter.addHeaderView(createHeaderView());
    mHomeRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mHomeRecycleView.setAdapter(sectionAdapter);

  }

  @Override protected void initData() {
    super.initData();

    // Requests page 1 with a page size of "10" and condition 1.
    listRequest=new BaseLiveListReq(page+"","10",new LiveListCondition(1));

    addSubscription(ServiceProvider.getInstance().getWalletService().getRecommendedHosts(listRequest).compose(RxTransformers.<List<MemberEntity>>unwrapResult()).subscribe(new RxSubscriber<List<MemberEntity>>() {
      @Override protected void onSuccess(List<MemberEntity> model) {
        // A null or empty result leaves platformMembers unchanged. The onSuccess callback needs
        // sectionAdapter to exist already, which initViews provides.
        if(model!=null &&model.size()>0){
          for(MemberEntity memberEntity:model){
            platformMembers.add(memberEntity);
            sectionAdapter.notifyDataSetChanged();
          }
        }
      }

      @Override protected void onError2(String msg) {

      }
    }));
  }

  /**
   * Outer adapter whose items are the section title strings, inflated from R.layout.vc_item_home.
   */
  public class SectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SectionAdapter(List<String> data) {
      super(R.layout.vc_item_home, data);
    }

    /**
     * Each bind gives the inner RecyclerView a new horizontal layout manager and a new
     * HostAdapter, so the row always reflects the current contents of the shared list.
     */
    @Override protected void convert(BaseViewHolder helper, final String item) {
      helper.setText(R.id.tv_vc_list_title,item);
      RecyclerView recyclerView=(RecyclerView)helper.getView(R.id.rv_vc_item);
      LinearLayoutManager linearLayoutManager=new LinearLayoutManager(VCHomeFragment.this.getContext());
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      recyclerView.setLayoutManager(linearLayoutManager);

      // The match is on the exact title text. Renaming "平台推荐" in initViews would move that row
      // onto cityMembers.
      recyclerView.setAdapter(item.equals("平台推荐")?new HostAdapter(platformMembers):new HostAdapter(cityMembers));

      // A listener is added on every bind of the row, and the tap target ignores position: every
      // host item opens the same list activity.
      recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
        @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        }

        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

          VCHomeFragment.this.getActivity().startActivity(VCListActivity.createIntent(VCHomeFragment.this.getActivity()));
        }
      });
    }
  }

  //头部
  private View createHeaderView() {
    // Inflated with a null parent, so layout params on the header's root element are not applied
    // from a parent here.
    return getActivity().getLayoutInflater().inflate(R.layout.vc_home_header, null);
  }

}
