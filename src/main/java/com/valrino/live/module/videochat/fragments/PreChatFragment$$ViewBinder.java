/*
 * Connects the pre-chat layout's views to the fields of a PreChatFragment and sends the clicks of
 * five views to its onClick method. bind finds each view by id in source, casts it into the
 * matching field and, for the clickable views, installs a listener that passes the view to
 * target.onClick. unbind clears the same twelve fields afterwards. A view used only for clicks has
 * no field, so unbind has nothing to clear for it.
 */
package com.valrino.live.module.videochat.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrino.live.R;

public class PreChatFragment$$ViewBinder<T extends PreChatFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws an exception that carries the description string if the id
     * is absent. castView fails the same way if the view has the wrong type. A layout change that
     * drops or retypes one of these views therefore breaks binding at once instead of leaving a
     * null field.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ic_avatar, "field 'mHostAvatar'");
        target.mHostAvatar = finder.castView(view, R.id.ic_avatar, "field 'mHostAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.tv_nickname, "field 'mNickName'");
        view = finder.findRequiredView(source, R.id.iv_host_status, "field 'mHostStatus'");
        target.mHostStatus = finder.castView(view, R.id.iv_host_status, "field 'mHostStatus'");
        view = finder.findRequiredView(source, R.id.tv_host_id, "field 'mHostId'");
        target.mHostId = finder.castView(view, R.id.tv_host_id, "field 'mHostId'");
        // The follow label is stored in a field and is also clickable, so one lookup serves both
        // uses. The description names both uses so the error message covers either one.
        view = finder.findRequiredView(source, R.id.tv_follow_state, "field 'mTxtFollowState' and method 'onClick'");
        target.mTxtFollowState = finder.castView(view, R.id.tv_follow_state, "field 'mTxtFollowState'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick
        // double tap does not send two follow or unfollow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.total_time, "field 'mTotalTime'");
        target.mTotalTime = finder.castView(view, R.id.total_time, "field 'mTotalTime'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mImgMore' and method 'onClick'");
        target.mImgMore = finder.castView(view, R.id.iv_more, "field 'mImgMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_more, "field 'mLayMore'");
        target.mLayMore = finder.castView(view, R.id.ll_more, "field 'mLayMore'");
        view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'mTxtPrice'");
        target.mTxtPrice = finder.castView(view, R.id.tv_unit_price, "field 'mTxtPrice'");
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'mImgSex'");
        target.mImgSex = finder.castView(view, R.id.iv_sex, "field 'mImgSex'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'mTxtAge'");
        target.mTxtAge = finder.castView(view, R.id.tv_age, "field 'mTxtAge'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTxtAddress'");
        target.mTxtAddress = finder.castView(view, R.id.tv_address, "field 'mTxtAddress'");
        // The back, chat and video views have no field. They are looked up only to attach the
        // click handler.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_chat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_video, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only fields are set to null here. The click listeners set in bind stay on their views and
     * still refer to target.
     */
    @Override public void unbind(T target) {
        target.mHostAvatar = null;
        target.mNickName = null;
        target.mHostStatus = null;
        target.mHostId = null;
        target.mTxtFollowState = null;
        target.mTotalTime = null;
        target.mImgMore = null;
        target.mLayMore = null;
        target.mTxtPrice = null;
        target.mImgSex = null;
        target.mTxtAge = null;
        target.mTxtAddress = null;
    }
}
