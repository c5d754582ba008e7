/*
 * Connects the view fields of MeFragment to views in its inflated layout and sends clicks on
 * eleven views to the single target.onClick method, which then branches on view id. bind looks
 * each id up in source through the Finder, casts it to the field's type and stores it on the
 * target. Some views are both a field and a click target, some are only a field, and some are only
 * a click target. unbind is the reverse step and clears the thirteen view fields, so the fragment
 * must not touch them after that.
 */
package com.valrino.live.module.videochat.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;
import com.valrino.live.widgets.ToggleButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The generic bound lets one binder class serve MeFragment and any subclass of it, with all fields
 * reached directly on the target.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T>{
  
  /**
   * The Finder hides whether source is an Activity, a View or a Dialog. The quoted description
   * strings only go into the error that ButterKnife throws when a required view is missing or has
   * the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The looked-up view is held in the local variable because it is used twice, once cast into
    // the field and once to attach a click listener. The variable is then reused for each later
    // click target.
    View view = (View) finder.findRequiredView(source, R.id.mi_me_head, "field 'mMiMeHead' and method 'onClick'");
    target.mMiMeHead = (CircleImageView) finder.castView(view, R.id.mi_me_head, "field 'mMiMeHead'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields are found and cast in a single expression because no listener needs the
    // view afterwards.
    target.mTxtNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'mTxtNickName'"), R.id.tv_nickname, "field 'mTxtNickName'");
    target.mImgSex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sex, "field 'mImgSex'"), R.id.iv_sex, "field 'mImgSex'");
    target.mTxtAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTxtAddress'"), R.id.tv_address, "field 'mTxtAddress'");
    target.mTvMeFans = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_fans, "field 'mTvMeFans'"), R.id.tv_me_fans, "field 'mTvMeFans'");
    target.mTvMeFollow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_follow, "field 'mTvMeFollow'"), R.id.tv_me_follow, "field 'mTvMeFollow'");
    target.mTvMeGifts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_gifts, "field 'mTvMeGifts'"), R.id.tv_me_gifts, "field 'mTvMeGifts'");
    target.mTvMeSendgifts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_sendgifts, "field 'mTvMeSendgifts'"), R.id.tv_me_sendgifts, "field 'mTvMeSendgifts'");
    // The private message row is bound to a field as well as to a click, because MeFragment
    // attaches its unread badge to this same view.
    view = (View) finder.findRequiredView(source, R.id.ll_me_dm, "field 'mLlMeDm' and method 'onClick'");
    target.mLlMeDm = (LinearLayout) finder.castView(view, R.id.ll_me_dm, "field 'mLlMeDm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToggleBtn = (ToggleButton) finder.castView((View) finder.findRequiredView(source, R.id.tb_me_distrurb, "field 'mToggleBtn'"), R.id.tb_me_distrurb, "field 'mToggleBtn'");
    target.mTxtVipPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_vip_pay, "field 'mTxtVipPay'"), R.id.tv_me_vip_pay, "field 'mTxtVipPay'");
    target.mTxtVipNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_me_vip_next, "field 'mTxtVipNext'"), R.id.tv_me_vip_next, "field 'mTxtVipNext'");
    target.mTxtId = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'mTxtId'"), R.id.tv_id, "field 'mTxtId'");

    // Views that only take clicks get no field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.iv_me_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_me_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_me_follow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_gift_accept, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_me_balance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_me_earnings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_me_certification, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_me_set_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_me_call_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  
  /**
   * Only fields are cleared here. The click listeners stay on the old views and are released along
   * with those views.
   */
  @Override 
  public void unbind(T target) {
    // After this runs, callbacks that finish late see null. MeFragment's avatar loader checks for
    // exactly that.
    target.mMiMeHead= null;
    target.mTxtNickName= null;
    target.mImgSex= null;
    target.mTxtAddress= null;
    target.mTvMeFans= null;
    target.mTvMeFollow= null;
    target.mTvMeGifts= null;
    target.mTvMeSendgifts= null;
    target.mLlMeDm= null;
    target.mToggleBtn= null;
    target.mTxtVipPay= null;
    target.mTxtVipNext= null;
    target.mTxtId= null;
  }
}
