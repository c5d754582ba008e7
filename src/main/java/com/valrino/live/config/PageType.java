/*
 * Constants only, without fields or methods; their ordinals follow declaration order, so inserting
 * one renumbers those after it.
 */
package com.valrino.live.config;

/**
 * CommonActivity显示的页面
 */
public enum PageType {
    PROFILE_INFO,
    FANS,
    FOLLOW,
    SETTING,
    CONTRIBUTION,
    FANS_HOT,
    BOX,
    CONVERSION,
    CHAT,
    RECORD,
    APPLY_DEPOSIT,
    BLANCE,
    VIP,
    ANCHOR_AUTH,
    GIFT_DETAIL,
    SETTING_PRICE,
    VC_FOLLOW,
    VC_FANS,
    VC_CALL_REOCRD,
    VC_SEARCH,
    RECHARGE,
    EDIT_NICKNAME,
    EDIT_SIGN
}
