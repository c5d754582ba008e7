/*
 * Backs a host list screen whose category comes from an integer argument: initArguments maps that
 * number to a display title, a server list key and a request object, and the fragment is popped
 * for an unknown number. loadPage sends the request for page 1 or for the next page and then
 * rebuilds or extends the shared members list. It reports back through two abstract hooks that
 * subclasses implement to redraw. initArguments must run before loadPage, because loadPage uses
 * hostKey and listRequest.
 */
package com.valrino.live.module.videochat.fragments;

import android.os.Bundle;

import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.model.entity.req.BaseLiveListReq;
import com.valrino.live.model.entity.req.LiveListCondition;
import com.valrino.live.module.videochat.model.NearHostReq;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class HostListFragment2 extends BaseTitleFragment {
    /**
     * Category number read from the "extra_host_type" argument; it stays 0 when there are no
     * arguments, and 0 falls to the default branch.
     */
    protected int hostType;
    /**
     * title is the screen heading; hostKey names the host list the server should return and is
     * passed unchanged to getHostsByType.
     */
    protected String title, hostKey;
    /**
     * Hosts collected so far. Subclasses read this list in onHostsLoaded; loadPage clears it on a
     * successful refresh and appends to it on every successful load.
     */
    protected List<MemberEntity> members = new ArrayList<>();
    /**
     * Built once per category; loadPage only changes its page number before each call.
     */
    protected BaseLiveListReq listRequest;
    /**
     * Highest page already merged into members; it starts at 1, so every request is built with
     * page "1".
     */
    protected int pageNum = 1;

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        if (args != null) {
            hostType = args.getInt("extra_host_type");
        }
        // Cases 1, 2 and 4 build the same base request with page size "20". Case 3 builds a
        // NearHostReq, which takes two extra empty string arguments. Any other value pops the
        // fragment and builds no request.
        switch (hostType) {
            case 1:
                title = "平台推荐";
                hostKey = "recommend_host";
                listRequest = new BaseLiveListReq(pageNum + "", "20",
                        new LiveListCondition(1));
                break;
            case 2:
                title = "热门主播";
                hostKey = "hot_host";
                listRequest = new BaseLiveListReq(pageNum + "", "20",
                        new LiveListCondition(1));
                break;
            case 3:
                title = "同城主播";
                hostKey = "near_host";
                listRequest = new NearHostReq(pageNum + "", "20",
                        new LiveListCondition(1), "", "");
                break;
            case 4:
                title = "新人报到";
                hostKey = "new_host";
                listRequest = new BaseLiveListReq(pageNum + "", "20",
                        new LiveListCondition(1));
                break;
            default:
                popFragment();
                break;
        }
    }

    /**
     * @param loadType 0 initial load, 1 refresh, 2 load more
     */
    protected void loadPage(final int loadType) {
        // pageNum only advances once a load-more request returns data
        int page = pageNum;
        // Refresh and initial load ask for page 1 and reset pageNum once they succeed. Load more
        // asks for pageNum + 1 but does not advance pageNum yet, so a failed or empty load can be
        // retried at the same page.
        switch (loadType) {
            case 0:
            case 1:
                page = 1;
                break;
            case 2:
                page += 1;
                break;
        }
        // The page is written as a string into the shared request, so the request carries
        // whichever page the most recent call set.
        listRequest.setPageNum(page + "");
        addSubscription(
                ServiceProvider.getInstance().getWalletService()
                        .getHostsByType(hostKey, listRequest)
                        .compose(RxTransformers.<List<MemberEntity>>unwrapResult())
                        .subscribe(new RxSubscriber<List<MemberEntity>>() {
                            @Override
                            protected void onSuccess(final List<MemberEntity> data) {
                                // Applies a successful response. Refresh and initial load reset
                                // pageNum to 1 and empty members before appending. Load more
                                // advances pageNum only when rows came back; for example, with
                                // pageNum 3 a load more asks for page 4 and leaves pageNum at 3 if
                                // the page is empty. onHostsLoaded runs before onLoadFinished, so
                                // subclasses redraw before they end the loading state.
                                Runnable apply = new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (loadType) {
                                            case 0:
                                            case 1:
                                                pageNum = 1;
                                                members.clear();
                                                break;
                                            case 2:
                                                if (data.size() > 0) {
                                                    pageNum++;
                                                }
                                                break;
                                        }
                                        if (data.size() > 0) {
                                            for (MemberEntity member : data) {
                                                members.add(member);
                                            }
                                        }
                                        onHostsLoaded();
                                        onLoadFinished(loadType);
                                    }
                                };
                                // The initial load is applied at once. Refresh and load more are
                                // applied after a 2000 ms delay posted through ThreadUtils.
                                if (loadType == 0) {
                                    apply.run();
                                } else {
                                    ThreadUtils.postDelayed(apply, 2000);
                                }
                            }

                            @Override
                            protected void onError2(String error) {
                                // On failure members and pageNum are left as they were; only the
                                // load is reported as finished.
                                onLoadFinished(loadType);
                            }
                        })
        );
    }

    /**
     * Called after members has been updated by a successful load, and never on failure.
     */
    protected abstract void onHostsLoaded();

    /**
     * Called once per loadPage response, success or failure, with the same loadType the load was
     * started with.
     */
    protected abstract void onLoadFinished(int loadType);
}
