/*
 * Fragment that plays back a recording described by a PlayInfo in a TXCloudVideoView. newInstance
 * packs the PlayInfo into the fragment arguments and initArguments reads it back. initViews sets
 * the title and builds a TXLivePlayer bound to the injected view. The start, stop and destroy-view
 * callbacks then start and halt playback on that player.
 */
package com.valrino.live.module.live.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.PlayInfo;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRecordFragment extends BaseTitleFragment {


    /**
     * Stays null unless initArguments finds a bundle, yet initViews and onStart dereference it.
     */
    private PlayInfo playInfo;

    private TXLivePlayer player;

    @Bind(R.id.video_view)
    TXCloudVideoView mPlayerView;

    private boolean isPrepared = false;

    public LiveRecordFragment() {
        // Required empty public constructor
    }

    public static LiveRecordFragment newInstance(final PlayInfo playInfo) {
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in initArguments.
        args.putSerializable("extra_live_play", playInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            playInfo = (PlayInfo) bundle.getSerializable("extra_live_play");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_live_record;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(playInfo.getTitle(), R.color.white);

        //创建player 对象
        player = new TXLivePlayer(getActivity());
        // The listener only logs the event code and the network status bundle and does not act on
        // either.
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                Logger.d(i + "");
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                Logger.d(bundle.toString());

            }
        });
        player.setPlayerView(mPlayerView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // play the first URL of the recording
        player.startPlay(playInfo.url.get(0) , 4);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            // Passing false keeps the last frame on screen, so a stopped fragment shows a still
            // image until onStart calls startPlay again.
            player.stopPlay(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //生命周期结束销毁
        if (player != null) {
            player.stopPlay(true); // true 代表清除最后一帧画面
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
    }
}
