/*
 * Attaches the views of a HomePageFragment's inflated layout to the fragment's fields, and later
 * detaches them. bind looks up each view by resource id in source through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on target. For three of these views it also
 * installs a click listener that forwards to target.onClick. unbind sets every field that bind
 * filled back to null. bind must run after the layout exists and before the fragment reads any
 * bound field, and the fields are null again after unbind.
 */
package com.valrino.live.module.user.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;
import com.valrino.live.widgets.springview.SpringView;

/**
 * The type parameter is bounded by HomePageFragment, so the binder can serve that class or a
 * subclass. It writes the fragment's package-private fields directly, which is why it must sit in
 * the fragment's package.
 */
public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T>
{
    
    /**
     * source is the object the Finder searches for each id, and every id here must be present.
     * findRequiredView reports an error naming the quoted field when a view is missing, and
     * castView does the same when a view is not of the field's type. A layout edit that removes or
     * retypes any of these ids therefore fails the whole binding at runtime.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One scratch variable is reused for every lookup. After each pair of lines it holds the
        // view just bound, which is what lets the click setup below attach to the right view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_member_nickname, "field 'mNickNameField'");
        target.mNickNameField = (TextView) finder.castView(view, R.id.tv_member_nickname, "field 'mNickNameField'");
        view = (View) finder.findRequiredView(source, R.id.rl_title_left, "field 'rlTitleLeft'");
        target.rlTitleLeft = (RelativeLayout) finder.castView(view, R.id.rl_title_left, "field 'rlTitleLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitleCenter'");
        target.tvTitleCenter = (TextView) finder.castView(view, R.id.tv_title_center, "field 'tvTitleCenter'");
        view = (View) finder.findRequiredView(source, R.id.rl_title_more, "field 'rlTitleMore'");
        target.rlTitleMore = (RelativeLayout) finder.castView(view, R.id.rl_title_more, "field 'rlTitleMore'");
        view = (View) finder.findRequiredView(source, R.id.rl_title_right, "field 'rlTitleRight'");
        target.rlTitleRight = (RelativeLayout) finder.castView(view, R.id.rl_title_right, "field 'rlTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.rl_page_all, "field 'rlPageAll'");
        target.rlPageAll = (RelativeLayout) finder.castView(view, R.id.rl_page_all, "field 'rlPageAll'");
        view = (View) finder.findRequiredView(source, R.id.mi_anchor_head, "field 'miAnchorHead'");
        target.miAnchorHead = (ImageView) finder.castView(view, R.id.mi_anchor_head, "field 'miAnchorHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_home_page_follow, "field 'ivHomePageFollow'");
        target.ivHomePageFollow = (ImageView) finder.castView(view, R.id.iv_home_page_follow, "field 'ivHomePageFollow'");
        view = (View) finder.findRequiredView(source, R.id.rl_home_page_follow, "field 'rlHomePageFollow'");
        target.rlHomePageFollow = (RelativeLayout) finder.castView(view, R.id.rl_home_page_follow, "field 'rlHomePageFollow'");
        view = (View) finder.findRequiredView(source, R.id.iv_arrow_right, "field 'ivArrowRight'");
        target.ivArrowRight = (ImageView) finder.castView(view, R.id.iv_arrow_right, "field 'ivArrowRight'");
        view = (View) finder.findRequiredView(source, R.id.mi_head_one, "field 'miHeadOne'");
        target.miHeadOne = (ImageView) finder.castView(view, R.id.mi_head_one, "field 'miHeadOne'");
        view = (View) finder.findRequiredView(source, R.id.mi_head_two, "field 'miHeadTwo'");
        target.miHeadTwo = (ImageView) finder.castView(view, R.id.mi_head_two, "field 'miHeadTwo'");
        view = (View) finder.findRequiredView(source, R.id.mi_head_three, "field 'miHeadThree'");
        target.miHeadThree = (ImageView) finder.castView(view, R.id.mi_head_three, "field 'miHeadThree'");
        view = (View) finder.findRequiredView(source, R.id.iv_anchor_letter, "field 'ivAnchorLetter'");
        target.ivAnchorLetter = (ImageView) finder.castView(view, R.id.iv_anchor_letter, "field 'ivAnchorLetter'");
        view = (View) finder.findRequiredView(source, R.id.tv_anchor_letter, "field 'tvAnchorLetter'");
        target.tvAnchorLetter = (TextView) finder.castView(view, R.id.tv_anchor_letter, "field 'tvAnchorLetter'");
        view = (View) finder.findRequiredView(source, R.id.iv_anchor_praise, "field 'ivAnchorPraise'");
        target.ivAnchorPraise = (ImageView) finder.castView(view, R.id.iv_anchor_praise, "field 'ivAnchorPraise'");
        view = (View) finder.findRequiredView(source, R.id.tv_anchor_praise, "field 'mTvAnchorPraise'");
        target.mTvAnchorPraise = (TextView) finder.castView(view, R.id.tv_anchor_praise, "field 'mTvAnchorPraise'");
        // Only the lookup happens here; the fragment sets the layout manager, adapter and
        // decorations itself in initViews.
        view = (View) finder.findRequiredView(source, R.id.rv_page_list, "field 'rvPageList'");
        target.rvPageList = (RecyclerView) finder.castView(view, R.id.rv_page_list, "field 'rvPageList'");
        view = (View) finder.findRequiredView(source, R.id.rl_page_contribution, "field 'rlPageContribution'");
        target.rlPageContribution = (RelativeLayout) finder.castView(view, R.id.rl_page_contribution, "field 'rlPageContribution'");
        view = (View) finder.findRequiredView(source, R.id.iv_page_bg, "field 'ivPageBg'");
        target.ivPageBg = (ImageView) finder.castView(view, R.id.iv_page_bg, "field 'ivPageBg'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_id, "field 'tvHomepageId'");
        target.tvHomepageId = (TextView) finder.castView(view, R.id.tv_homepage_id, "field 'tvHomepageId'");
        view = (View) finder.findRequiredView(source, R.id.iv_homepage_sex, "field 'ivHomepageSex'");
        target.ivHomepageSex = (ImageView) finder.castView(view, R.id.iv_homepage_sex, "field 'ivHomepageSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_follow, "field 'tvHomepageFollow'");
        target.tvHomepageFollow = (TextView) finder.castView(view, R.id.tv_homepage_follow, "field 'tvHomepageFollow'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_gifts, "field 'tvHomepageGifts'");
        target.tvHomepageGifts = (TextView) finder.castView(view, R.id.tv_homepage_gifts, "field 'tvHomepageGifts'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_sendgifts, "field 'tvHomepageSendgifts'");
        target.tvHomepageSendgifts = (TextView) finder.castView(view, R.id.tv_homepage_sendgifts, "field 'tvHomepageSendgifts'");
        view = (View) finder.findRequiredView(source, R.id.iv_homepage_gifts, "field 'ivHomepageGifts'");
        target.ivHomepageGifts = (ImageView) finder.castView(view, R.id.iv_homepage_gifts, "field 'ivHomepageGifts'");
        view = (View) finder.findRequiredView(source, R.id.iv_homepage_sendgifts, "field 'ivHomepageSendgifts'");
        target.ivHomepageSendgifts = (ImageView) finder.castView(view, R.id.iv_homepage_sendgifts, "field 'ivHomepageSendgifts'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_follow_num, "field 'tvHomepageFollowNum'");
        target.tvHomepageFollowNum = (TextView) finder.castView(view, R.id.tv_homepage_follow_num, "field 'tvHomepageFollowNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_fans_num, "field 'tvHomepageFansNum'");
        target.tvHomepageFansNum = (TextView) finder.castView(view, R.id.tv_homepage_fans_num, "field 'tvHomepageFansNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_like_num, "field 'tvHomepageLikeNum'");
        target.tvHomepageLikeNum = (TextView) finder.castView(view, R.id.tv_homepage_like_num, "field 'tvHomepageLikeNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_homepage_signature, "field 'tvHomepageSignature'");
        target.tvHomepageSignature = (TextView) finder.castView(view, R.id.tv_homepage_signature, "field 'tvHomepageSignature'");
        // The description names both the field and onClick because this view feeds both, so a
        // missing view is reported against both uses.
        view = (View) finder.findRequiredView(source, R.id.rl_homepage_letter, "field 'rlHomepageLetter' and method 'onClick'");
        target.rlHomepageLetter = (RelativeLayout) finder.castView(view, R.id.rl_homepage_letter, "field 'rlHomepageLetter'");
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. doClick then
        // hands the clicked view to the fragment's onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // target is final so the anonymous listener can capture it. The listener keeps a
                // reference to the fragment for as long as the view holds the listener.
                target.onClick(p0);
            }
        });
        // These three rows are bound without listeners here. The fragment attaches
        // mRlHomepageLike's listener in initViews and hides the actor and anchor rows once profile
        // data arrives.
        view = (View) finder.findRequiredView(source, R.id.rl_homepage_like, "field 'mRlHomepageLike'");
        target.mRlHomepageLike = (RelativeLayout) finder.castView(view, R.id.rl_homepage_like, "field 'mRlHomepageLike'");
        view = (View) finder.findRequiredView(source, R.id.rl_homepage_actor, "field 'mRlHomepageActor'");
        target.mRlHomepageActor = (RelativeLayout) finder.castView(view, R.id.rl_homepage_actor, "field 'mRlHomepageActor'");
        view = (View) finder.findRequiredView(source, R.id.rl_homepage_anchor, "field 'mRlHomepageAnchor'");
        target.mRlHomepageAnchor = (RelativeLayout) finder.castView(view, R.id.rl_homepage_anchor, "field 'mRlHomepageAnchor'");
        // The id ll_homepage_follow is stored in mLlHomepageFans, and below ll_homepage_fans is
        // stored in mLlHomepageFollow. onClick switches on the view id, not on the field, so click
        // routing follows the ids.
        view = (View) finder.findRequiredView(source, R.id.ll_homepage_follow, "field 'mLlHomepageFans' and method 'onClick'");
        target.mLlHomepageFans = (LinearLayout) finder.castView(view, R.id.ll_homepage_follow, "field 'mLlHomepageFans'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // This is the third and last view whose clicks are forwarded, handled by the same onClick
        // as the two above.
        view = (View) finder.findRequiredView(source, R.id.ll_homepage_fans, "field 'mLlHomepageFollow' and method 'onClick'");
        target.mLlHomepageFollow = (LinearLayout) finder.castView(view, R.id.ll_homepage_fans, "field 'mLlHomepageFollow'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // initViews calls setListener and setFooter on this view, so it has to be bound before
        // initViews runs.
        view = (View) finder.findRequiredView(source, R.id.sv_homepage_spring, "field 'mSvHomepageSpring'");
        target.mSvHomepageSpring = (SpringView) finder.castView(view, R.id.sv_homepage_spring, "field 'mSvHomepageSpring'");
    }
    
    /**
     * Clears each field that bind set, so the fragment stops holding views once its view hierarchy
     * is gone. Any code that runs afterwards, such as a delayed timer callback, sees null in these
     * fields. The click listeners set in bind are not removed here; they stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target)
    {
        target.mNickNameField = null;
        target.rlTitleLeft = null;
        target.tvTitleCenter = null;
        target.rlTitleMore = null;
        target.rlTitleRight = null;
        target.rlPageAll = null;
        target.miAnchorHead = null;
        target.ivHomePageFollow = null;
        target.rlHomePageFollow = null;
        target.ivArrowRight = null;
        target.miHeadOne = null;
        target.miHeadTwo = null;
        target.miHeadThree = null;
        target.ivAnchorLetter = null;
        target.tvAnchorLetter = null;
        target.ivAnchorPraise = null;
        target.mTvAnchorPraise = null;
        target.rvPageList = null;
        target.rlPageContribution = null;
        target.ivPageBg = null;
        target.tvHomepageId = null;
        target.ivHomepageSex = null;
        target.tvHomepageFollow = null;
        target.tvHomepageGifts = null;
        target.tvHomepageSendgifts = null;
        target.ivHomepageGifts = null;
        target.ivHomepageSendgifts = null;
        target.tvHomepageFollowNum = null;
        target.tvHomepageFansNum = null;
        target.tvHomepageLikeNum = null;
        target.tvHomepageSignature = null;
        target.rlHomepageLetter = null;
        target.mRlHomepageLike = null;
        target.mRlHomepageActor = null;
        target.mRlHomepageAnchor = null;
        target.mLlHomepageFans = null;
        target.mLlHomepageFollow = null;
        target.mSvHomepageSpring = null;
    }
}
