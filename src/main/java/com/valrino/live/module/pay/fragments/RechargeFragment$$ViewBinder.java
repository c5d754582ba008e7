/*
 * Wires each view field of RechargeFragment to its layout view, and releases those fields again.
 * bind asks the ButterKnife Finder for each id in source, casts the view to the field's declared
 * type and stores it on the target. unbind nulls the same fields in the same order. bind must run
 * after the fragment's layout is inflated and before any code reads these fields. Any field read
 * after unbind is null. The field names and ids here must stay in step with the @Bind annotations
 * on RechargeFragment, because the fields are assigned directly by name.
 */
package com.valrino.live.module.pay.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrino.live.R;

/**
 * The bound T extends RechargeFragment, so bind and unbind can write the fragment's
 * package-private fields directly. That is possible only because this class sits in the same
 * package.
 */
public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any one of these ids makes bind
     * fail with an exception naming the field from the description string, instead of leaving a
     * null field. The order of the assignments does not change the result.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found View to the field's type, TextView here. The id and description
        // are passed again so that a type mismatch is reported against the same field.
        target.tvRechargeMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_money,
                "field 'tvRechargeMoney'"), R.id.tv_recharge_money, "field 'tvRechargeMoney'");
        target.tvRechargeOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_one,
                "field 'tvRechargeOne'"), R.id.tv_recharge_one, "field 'tvRechargeOne'");
        target.rlRechargeOne = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_one,
                "field 'rlRechargeOne'"), R.id.rl_recharge_one, "field 'rlRechargeOne'");
        target.tvRechargeTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_two,
                "field 'tvRechargeTwo'"), R.id.tv_recharge_two, "field 'tvRechargeTwo'");
        target.rlRechargeTwo = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_two,
                "field 'rlRechargeTwo'"), R.id.rl_recharge_two, "field 'rlRechargeTwo'");
        target.tvRechargeThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_three,
                "field 'tvRechargeThree'"), R.id.tv_recharge_three, "field 'tvRechargeThree'");
        target.rlRechargeThree = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_three,
                "field 'rlRechargeThree'"), R.id.rl_recharge_three, "field 'rlRechargeThree'");
        target.tvRechargeFour = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_four,
                "field 'tvRechargeFour'"), R.id.tv_recharge_four, "field 'tvRechargeFour'");
        target.rlRechargeFour = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_four,
                "field 'rlRechargeFour'"), R.id.rl_recharge_four, "field 'rlRechargeFour'");
        // This is the only EditText binding. If this id pointed at a view of another type in the
        // layout, castView would fail for 'etRechargeOther'.
        target.etRechargeOther = finder.castView((View) finder.findRequiredView(source, R.id.et_recharge_other,
                "field 'etRechargeOther'"), R.id.et_recharge_other, "field 'etRechargeOther'");
        target.tvRechargePay = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_pay,
                "field 'tvRechargePay'"), R.id.tv_recharge_pay, "field 'tvRechargePay'");
        // The two payment rows and the submit row below are RelativeLayouts that the fragment uses
        // as click targets, not as text views.
        target.rlPaymentWechat = finder.castView((View) finder.findRequiredView(source, R.id.rl_payment_wechat,
                "field 'rlPaymentWechat'"), R.id.rl_payment_wechat, "field 'rlPaymentWechat'");
        target.rlPaymentAlipay = finder.castView((View) finder.findRequiredView(source, R.id.rl_payment_alipay,
                "field 'rlPaymentAlipay'"), R.id.rl_payment_alipay, "field 'rlPaymentAlipay'");
        target.rlRechargeSubmit = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_submit,
                "field 'rlRechargeSubmit'"), R.id.rl_recharge_submit, "field 'rlRechargeSubmit'");
        target.tvMoneyOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_one,
                "field 'tvMoneyOne'"), R.id.tv_money_one, "field 'tvMoneyOne'");
        target.tvMoneyTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_two,
                "field 'tvMoneyTwo'"), R.id.tv_money_two, "field 'tvMoneyTwo'");
        target.tvMoneyThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_three,
                "field 'tvMoneyThree'"), R.id.tv_money_three, "field 'tvMoneyThree'");
        target.tvMoneyFour = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_four,
                "field 'tvMoneyFour'"), R.id.tv_money_four, "field 'tvMoneyFour'");
        // From here on the field names carry an m prefix but are bound the same way. The name in
        // each description string matches its Java field, so error messages point at the right
        // member.
        target.mTvRechargeRatio = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_ratio,
                "field 'mTvRechargeRatio'"), R.id.tv_recharge_ratio, "field 'mTvRechargeRatio'");
        target.mTvUnitOther = finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_other,
                "field 'mTvUnitOther'"), R.id.tv_unit_other, "field 'mTvUnitOther'");
        target.mTvCurrentUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_unit,
                "field 'mTvCurrentUnit'"), R.id.tv_current_unit, "field 'mTvCurrentUnit'");
        target.mTvRechargeTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_total,
                "field 'mTvRechargeTotal'"), R.id.tv_recharge_total, "field 'mTvRechargeTotal'");
        // rl_recharge_ones and its siblings are different ids from rl_recharge_one and its
        // siblings, so each preset has two separate RelativeLayout fields.
        target.mRlRechargeOnes = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_ones,
                "field 'mRlRechargeOnes'"), R.id.rl_recharge_ones, "field 'mRlRechargeOnes'");
        target.mTvRechargeExtraOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_extra_one,
                "field 'mTvRechargeExtraOne'"), R.id.tv_recharge_extra_one, "field 'mTvRechargeExtraOne'");
        target.mRlRechargeTwos = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_twos,
                "field 'mRlRechargeTwos'"), R.id.rl_recharge_twos, "field 'mRlRechargeTwos'");
        target.mTvRechargeExtraTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_extra_two,
                "field 'mTvRechargeExtraTwo'"), R.id.tv_recharge_extra_two, "field 'mTvRechargeExtraTwo'");
        target.mRlRechargeThrees = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_threes,
                "field 'mRlRechargeThrees'"), R.id.rl_recharge_threes, "field 'mRlRechargeThrees'");
        target.mTvRechargeExtraThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_extra_three,
                "field 'mTvRechargeExtraThree'"), R.id.tv_recharge_extra_three, "field 'mTvRechargeExtraThree'");
        target.mRlRechargeFours = finder.castView((View) finder.findRequiredView(source, R.id.rl_recharge_fours,
                "field 'mRlRechargeFours'"), R.id.rl_recharge_fours, "field 'mRlRechargeFours'");
        target.mTvRechargeExtraFour = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_extra_four,
                "field 'mTvRechargeExtraFour'"), R.id.tv_recharge_extra_four, "field 'mTvRechargeExtraFour'");
        // This is the last of 31 bound fields, and unbind below clears the same 31.
        target.mTvRechargeTips = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_tips,
                "field 'mTvRechargeTips'"), R.id.tv_recharge_tips, "field 'mTvRechargeTips'");
    }

    /**
     * Drops the fragment's references to its views so that it stops holding the old view tree.
     * Fragment code that runs after this and reads these fields gets null.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound. A field added to bind without a
        // matching line here would keep its view after unbind.
        target.tvRechargeMoney = null;
        target.tvRechargeOne = null;
        target.rlRechargeOne = null;
        target.tvRechargeTwo = null;
        target.rlRechargeTwo = null;
        target.tvRechargeThree = null;
        target.rlRechargeThree = null;
        target.tvRechargeFour = null;
        target.rlRechargeFour = null;
        target.etRechargeOther = null;
        target.tvRechargePay = null;
        target.rlPaymentWechat = null;
        target.rlPaymentAlipay = null;
        target.rlRechargeSubmit = null;
        target.tvMoneyOne = null;
        target.tvMoneyTwo = null;
        target.tvMoneyThree = null;
        target.tvMoneyFour = null;
        target.mTvRechargeRatio = null;
        target.mTvUnitOther = null;
        target.mTvCurrentUnit = null;
        target.mTvRechargeTotal = null;
        target.mRlRechargeOnes = null;
        target.mTvRechargeExtraOne = null;
        target.mRlRechargeTwos = null;
        target.mTvRechargeExtraTwo = null;
        target.mRlRechargeThrees = null;
        target.mTvRechargeExtraThree = null;
        target.mRlRechargeFours = null;
        target.mTvRechargeExtraFour = null;
        target.mTvRechargeTips = null;
    }
}
