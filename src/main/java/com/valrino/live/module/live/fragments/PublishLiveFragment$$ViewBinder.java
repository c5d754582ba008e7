/*
 * Binds the views of the publish-live layout into the matching package-visible fields of a
 * PublishLiveFragment, and wires click handling for the four share icons. bind looks up each view
 * by resource id in the given source, casts it to the field's declared type and stores it on the
 * target. unbind clears the same fields so the fragment keeps no view references after teardown.
 * The two methods must stay paired: any field added to bind needs a matching null in unbind.
 */
package com.valrino.live.module.live.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;
import com.valrino.live.widgets.RegexEditText;

/**
 * T is bounded by PublishLiveFragment so a subclass can be bound with the same assignments. The
 * fields written here must not be private, because this class sets them directly from the same
 * package.
 */
public class PublishLiveFragment$$ViewBinder<T extends PublishLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each castView it still holds the plain View, and
    // the listener calls below attach to that view.
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from the
    // source. A layout missing any of these ids therefore cannot be bound at all.
    view = finder.findRequiredView(source, R.id.iv_publish_location, "field 'ivPublishLocation'");
    target.ivPublishLocation = finder.castView(view, R.id.iv_publish_location, "field 'ivPublishLocation'");
    view = finder.findRequiredView(source, R.id.tv_publish_location, "field 'tvPublishLocation'");
    target.tvPublishLocation = finder.castView(view, R.id.tv_publish_location, "field 'tvPublishLocation'");
    view = finder.findRequiredView(source, R.id.rl_publish_cover, "field 'rlPublishCover'");
    target.rlPublishCover = finder.castView(view, R.id.rl_publish_cover, "field 'rlPublishCover'");
    view = finder.findRequiredView(source, R.id.ret_publish_content, "field 'retPublishContent'");
    target.retPublishContent = finder.castView(view, R.id.ret_publish_content, "field 'retPublishContent'");
    view = finder.findRequiredView(source, R.id.publish_content_number, "field 'publishContentNumber'");
    target.publishContentNumber = finder.castView(view, R.id.publish_content_number, "field 'publishContentNumber'");
    view = finder.findRequiredView(source, R.id.rv_publish_list, "field 'rvPublishList'");
    target.rvPublishList = finder.castView(view, R.id.rv_publish_list, "field 'rvPublishList'");
    view = finder.findRequiredView(source, R.id.rl_publish_close, "field 'rlPublishClose'");
    target.rlPublishClose = finder.castView(view, R.id.rl_publish_close, "field 'rlPublishClose'");
    view = finder.findRequiredView(source, R.id.rl_publish_secret, "field 'rlPublishSecret'");
    target.rlPublishSecret = finder.castView(view, R.id.rl_publish_secret, "field 'rlPublishSecret'");
    // The description names both the field and the onClick method because this one view is stored
    // in the field and also gets the click listener.
    view = finder.findRequiredView(source, R.id.iv_pub_qq, "field 'mIvPubQq' and method 'onClick'");
    target.mIvPubQq = finder.castView(view, R.id.iv_pub_qq, "field 'mIvPubQq'");
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread, so a fast double tap reaches onClick once. The target's onClick tells
    // the four icons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pub_zone, "field 'mIvPubZone' and method 'onClick'");
    target.mIvPubZone = finder.castView(view, R.id.iv_pub_zone, "field 'mIvPubZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pub_wx, "field 'mIvPubWx' and method 'onClick'");
    target.mIvPubWx = finder.castView(view, R.id.iv_pub_wx, "field 'mIvPubWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pub_firend, "field 'mIvPubFirend' and method 'onClick'");
    target.mIvPubFirend = finder.castView(view, R.id.iv_pub_firend, "field 'mIvPubFirend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_publish_price, "field 'mRlPublishPrice'");
    target.mRlPublishPrice = finder.castView(view, R.id.rl_publish_price, "field 'mRlPublishPrice'");
    view = finder.findRequiredView(source, R.id.tv_publish_price, "field 'mTvPublishPrice'");
    target.mTvPublishPrice = finder.castView(view, R.id.tv_publish_price, "field 'mTvPublishPrice'");
    view = finder.findRequiredView(source, R.id.tv_publish_secret, "field 'mTvPublishSecret'");
    target.mTvPublishSecret = finder.castView(view, R.id.tv_publish_secret, "field 'mTvPublishSecret'");
    view = finder.findRequiredView(source, R.id.rl_publish_bg, "field 'mRlPublishBg'");
    target.mRlPublishBg = finder.castView(view, R.id.rl_publish_bg, "field 'mRlPublishBg'");
    view = finder.findRequiredView(source, R.id.tv_publish_topic, "field 'mTvPublishTopic'");
    target.mTvPublishTopic = finder.castView(view, R.id.tv_publish_topic, "field 'mTvPublishTopic'");
    view = finder.findRequiredView(source, R.id.tv_publish_ordinary, "field 'mTvPublishOrdinary'");
    target.mTvPublishOrdinary = finder.castView(view, R.id.tv_publish_ordinary, "field 'mTvPublishOrdinary'");
    view = finder.findRequiredView(source, R.id.rl_publish_ordinary, "field 'mRlPublishOrdinary'");
    target.mRlPublishOrdinary = finder.castView(view, R.id.rl_publish_ordinary, "field 'mRlPublishOrdinary'");
    view = finder.findRequiredView(source, R.id.tv_live_start, "field 'mStartLiveField'");
    target.mStartLiveField = finder.castView(view, R.id.tv_live_start, "field 'mStartLiveField'");
    view = finder.findRequiredView(source, R.id.et_live_title, "field 'mLiveTitleField'");
    target.mLiveTitleField = finder.castView(view, R.id.et_live_title, "field 'mLiveTitleField'");
  }

  /**
   * Clears every field that bind set. The click listeners stay attached to the views, which this
   * method does not touch.
   */
  @Override
  public void unbind(T target) {
    target.ivPublishLocation = null;
    target.tvPublishLocation = null;
    target.rlPublishCover = null;
    target.retPublishContent = null;
    target.publishContentNumber = null;
    target.rvPublishList = null;
    target.rlPublishClose = null;
    target.rlPublishSecret = null;
    target.mIvPubQq = null;
    target.mIvPubZone = null;
    target.mIvPubWx = null;
    target.mIvPubFirend = null;
    target.mRlPublishPrice = null;
    target.mTvPublishPrice = null;
    target.mTvPublishSecret = null;
    target.mRlPublishBg = null;
    target.mTvPublishTopic = null;
    target.mTvPublishOrdinary = null;
    target.mRlPublishOrdinary = null;
    target.mStartLiveField = null;
    target.mLiveTitleField = null;
  }
}
