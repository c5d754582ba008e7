/*
 * Copies the fields of a received gift into a GiftItem for the left gift bar. There, items from
 * the same sender with the same gift id count as one.
 */
package com.valrino.live.widgets.giftv1;

import android.text.TextUtils;

import com.valrino.live.model.entity.GiftInfo;

/**
 * 由收到的礼物信息生成左侧礼物条的显示项
 */
public class GiftItemFactory {

    public static GiftItem create(GiftInfo info) {
        GiftItem item = new GiftItem();
        item.userId = info.getSendUserId();
        item.userName = info.getSendUserName();
        item.userAvatar = info.getSendUserPic();
        item.giftId = info.getGiftId();
        item.giftName = info.getGiftName();
        item.giftPic = info.getGiftPic();
        item.count = info.getGiftCount();
        return item;
    }

    /**
     * 一条礼物显示项：同一个人连续送同一种礼物时合并计数
     */
    public static class GiftItem {
        String userId;
        String userName;
        String userAvatar;
        String giftId;
        String giftName;
        String giftPic;
        int count;

        /**
         * Items match when both the sender id and the gift id are equal; TextUtils.equals treats
         * two nulls as equal.
         */
        boolean sameAs(GiftItem other) {
            return TextUtils.equals(userId, other.userId) && TextUtils.equals(giftId, other.giftId);
        }
    }
}
