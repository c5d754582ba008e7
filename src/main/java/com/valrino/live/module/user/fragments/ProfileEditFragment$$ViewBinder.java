/*
 * Connects the profile-edit screen's layout to its view fields. bind looks up twenty views by
 * resource id in the given source and stores each one, cast to the field's declared type, on the
 * target fragment. unbind clears the same twenty fields. bind must run after the layout holding
 * those ids exists and before the fragment touches any of the fields. The ids and fields here have
 * to stay in step with the @Bind fields declared on the fragment.
 */
package com.valrino.live.module.user.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

/**
 * Bounded to ProfileEditFragment and its subclasses, because it writes the package-visible view
 * fields declared there.
 */
public class ProfileEditFragment$$ViewBinder<T extends ProfileEditFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds the view by id,
        // then casts it to the type of the field it is stored in.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // castView fails when the view is of another type. The quoted field name only describes
        // the field in those failures. Every view here is required, so a layout missing any one of
        // these ids breaks binding for the whole screen.
        view = (View) finder.findRequiredView(source, R.id.rl_personal_head, "field 'rlPersonalHead'");
        target.rlPersonalHead = (RelativeLayout) finder.castView(view, R.id.rl_personal_head, "field 'rlPersonalHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_id, "field 'tvPersonalId'");
        target.tvPersonalId = (TextView) finder.castView(view, R.id.tv_personal_id, "field 'tvPersonalId'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_nickname, "field 'tvPersonalNickname'");
        target.tvPersonalNickname = (TextView) finder.castView(view, R.id.tv_personal_nickname, "field 'tvPersonalNickname'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_nickname, "field 'rlPersonalNickname'");
        target.rlPersonalNickname = (RelativeLayout) finder.castView(view, R.id.rl_personal_nickname, "field 'rlPersonalNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_sign, "field 'tvPersonalSign'");
        target.tvPersonalSign = (TextView) finder.castView(view, R.id.tv_personal_sign, "field 'tvPersonalSign'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_sign, "field 'rlPersonalSign'");
        target.rlPersonalSign = (RelativeLayout) finder.castView(view, R.id.rl_personal_sign, "field 'rlPersonalSign'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        target.tvPersonalPhone = (TextView) finder.castView(view, R.id.tv_personal_phone, "field 'tvPersonalPhone'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_phone, "field 'rlPersonalPhone'");
        target.rlPersonalPhone = (RelativeLayout) finder.castView(view, R.id.rl_personal_phone, "field 'rlPersonalPhone'");
        view = (View) finder.findRequiredView(source, R.id.iv_personal_sex, "field 'ivPersonalSex'");
        target.ivPersonalSex = (ImageView) finder.castView(view, R.id.iv_personal_sex, "field 'ivPersonalSex'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_sex, "field 'rlPersonalSex'");
        target.rlPersonalSex = (RelativeLayout) finder.castView(view, R.id.rl_personal_sex, "field 'rlPersonalSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_age, "field 'tvPersonalAge'");
        target.tvPersonalAge = (TextView) finder.castView(view, R.id.tv_personal_age, "field 'tvPersonalAge'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_age, "field 'rlPersonalAge'");
        target.rlPersonalAge = (RelativeLayout) finder.castView(view, R.id.rl_personal_age, "field 'rlPersonalAge'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_emotion, "field 'tvPersonalEmotion'");
        target.tvPersonalEmotion = (TextView) finder.castView(view, R.id.tv_personal_emotion, "field 'tvPersonalEmotion'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_emotion, "field 'rlPersonalEmotion'");
        target.rlPersonalEmotion = (RelativeLayout) finder.castView(view, R.id.rl_personal_emotion, "field 'rlPersonalEmotion'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_site, "field 'tvPersonalSite'");
        target.tvPersonalSite = (TextView) finder.castView(view, R.id.tv_personal_site, "field 'tvPersonalSite'");
        view = (View) finder.findRequiredView(source, R.id.rl_personal_site, "field 'rlPersonalSite'");
        target.rlPersonalSite = (RelativeLayout) finder.castView(view, R.id.rl_personal_site, "field 'rlPersonalSite'");
        view = (View) finder.findRequiredView(source, R.id.tv_personal_sex, "field 'tvPersonalSex'");
        target.tvPersonalSex = (TextView) finder.castView(view, R.id.tv_personal_sex, "field 'tvPersonalSex'");
        // personalMeAll is the root container. The fragment also looks this id up directly to
        // anchor its popup menus.
        view = (View) finder.findRequiredView(source, R.id.personal_me_all, "field 'personalMeAll'");
        target.personalMeAll = (LinearLayout) finder.castView(view, R.id.personal_me_all, "field 'personalMeAll'");
        view = (View) finder.findRequiredView(source, R.id.iv_personal_head, "field 'ivPersonalHead'");
        target.ivPersonalHead = (ImageView) finder.castView(view, R.id.iv_personal_head, "field 'ivPersonalHead'");
        // Here the field name does not follow the id: phone_status_text is stored in
        // mPhoneStatusText, the label that says whether a phone is bound.
        view = (View) finder.findRequiredView(source, R.id.phone_status_text, "field 'mPhoneStatusText'");
        target.mPhoneStatusText = (TextView) finder.castView(view, R.id.phone_status_text, "field 'mPhoneStatusText'");
    }

    /**
     * Drops every reference set in bind, so the fragment no longer holds views once its layout is
     * torn down. After this, any use of these fields sees null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.rlPersonalHead = null;
        target.tvPersonalId = null;
        target.tvPersonalNickname = null;
        target.rlPersonalNickname = null;
        target.tvPersonalSign = null;
        target.rlPersonalSign = null;
        target.tvPersonalPhone = null;
        target.rlPersonalPhone = null;
        target.ivPersonalSex = null;
        target.rlPersonalSex = null;
        target.tvPersonalAge = null;
        target.rlPersonalAge = null;
        target.tvPersonalEmotion = null;
        target.rlPersonalEmotion = null;
        target.tvPersonalSite = null;
        target.rlPersonalSite = null;
        target.tvPersonalSex = null;
        target.personalMeAll = null;
        target.ivPersonalHead = null;
        target.mPhoneStatusText = null;
    }
}
