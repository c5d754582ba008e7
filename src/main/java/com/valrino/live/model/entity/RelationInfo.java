/*
 * Holds one entry of a member relation list read from JSON: the other member's id, nickname, sex,
 * avatar and signature, along with int fields for picture, relation id, type, creation time,
 * new-fans marker and follow flag. Every getter returns the stored value except the avatar, which
 * is expanded through AppUtil.toFullImageUrl on each read.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.utils.common.AppUtil;

import java.io.Serializable;

public class RelationInfo implements Serializable {
    /**
     * Kept as a string, unlike the int fid below.
     */
    @SerializedName("member_id")
    private String memberId;

    private String nickname;
    private String sex;

    @SerializedName("user_face")
    private String avatarUrl;

    /**
     * Bound by its own field name, "user_pic"; it is 0 when the key is absent.
     */
    private int user_pic;
    private String signature;
    private int fid;//关注人Id
    private int relationship;//关系类型
    private int createline;//创建时间
    /**
     * newFans and isfollow are ints with no annotation; a missing key gives 0.
     */
    private int newFans;
    private int isfollow;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns a converted URL, not the stored value, so a value passed to setAvatarUrl comes back
     * transformed. The conversion runs on every call.
     */
    public String getAvatarUrl() {
        return AppUtil.toFullImageUrl(avatarUrl);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(int user_pic) {
        this.user_pic = user_pic;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public int getCreateline() {
        return createline;
    }

    public void setCreateline(int createline) {
        this.createline = createline;
    }

    public int getNewFans() {
        return newFans;
    }

    public void setNewFans(int newFans) {
        this.newFans = newFans;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    @Override
    public String toString() {
        // Prints the raw stored avatarUrl, not the full URL the getter returns.
        return "RelationInfo{" + "member_id=" + memberId + ", nickname='" + nickname + '\'' + ", sex='" + sex + '\'' + ", avatarUrl='" + avatarUrl + '\'' + ", user_pic=" + user_pic + ", signature='" + signature + '\'' + ", fid=" + fid + ", relationship=" + relationship + ", createline=" + createline + ", newFans=" + newFans + ", isfollow=" + isfollow + '}';
    }
}
