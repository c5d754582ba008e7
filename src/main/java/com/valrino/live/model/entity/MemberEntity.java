/*
 * Holds one member's profile as a Serializable record that Gson fills from JSON, covering id,
 * nickname, avatar, counters, location, follow flag and video-chat fields. The static from*
 * factories copy a subset of fields from UserEntity, LiveEntity, HostEntity, MsgInfo or
 * VCConversation, so any of those sources can be handled as a MemberEntity. Fields a factory does
 * not copy keep Java defaults: null, 0 or false. getAddress joins province and city for display.
 * The nested TreasureBox is Serializable too, because a non-null field of a non-serializable type
 * would make Java serialization of the member fail.
 */
package com.valrino.live.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.module.videochat.model.MsgInfo;
import com.valrino.live.module.videochat.model.VCConversation;

import java.io.Serializable;

public class MemberEntity implements Serializable {
    @SerializedName("mid")
    private String memberId;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("user_face")
    private String avatar;
    private String signature;
    @SerializedName("num")
    private String tencentNum;
    @SerializedName("tencent_uid")
    private String tencentUid;
    @SerializedName("get_ticket")
    private String ticket;
    @SerializedName("give_coin")
    private String giveCoin;
    private String followcount;
    private String fanscount;
    /**
     * Unlike followcount and fanscount, this count is an int, so a missing key leaves it 0 rather
     * than null.
     */
    private int likecount;
    private String state;
    private String city;
    @SerializedName("isfollow")
    private String isFollow;
    private String sex;
    private String age;
    /**
     * No factory sets this flag; in the code shown it changes only through setOnVideoChat.
     */
    private boolean isOnVideoChat = false;
    @SerializedName("click_like_count")
    private int clickLickeCount;
    @SerializedName("click_like_max")
    private int clickLikeMax;
    @SerializedName("treasure_box")
    private TreasureBox treasureBox;
    /**
     * Read from "one_one_price" and kept as a string, so any arithmetic needs the caller to parse
     * it.
     */
    @SerializedName("one_one_price")
    private String price;
    private String province;

    @SerializedName("usertype")
    private String vcType;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * An int read from "on_line_status"; it reads 0 when the key is absent.
     */
    @SerializedName("on_line_status")
    private int hostStatus;

    public int getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(int hostStatus) {
        this.hostStatus = hostStatus;
    }

    public String getVcType() {
        return vcType;
    }

    public void setVcType(String vcType) {
        this.vcType = vcType;
    }

    @SerializedName("all_one_one_time")
    private String vcTotalTime;

    public String getVcTotalTime() {
        return vcTotalTime;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setVcTotalTime(String vcTotalTime) {
        this.vcTotalTime = vcTotalTime;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Declared after its accessors but bound the same way, to the key "phoneNum"; of the
     * factories, only fromUser copies it.
     */
    private String phoneNum;

    /**
     * Assigns 13 fields directly from the user. tencentUid, age, price, vcType and the like counts
     * stay unset, and a null user throws NullPointerException.
     */
    public static MemberEntity fromUser(UserEntity user) {
        MemberEntity member = new MemberEntity();
        member.avatar = user.getAvatarUrl();
        member.nickName = user.getNickName();
        member.memberId = user.getMemberId();
        member.sex = user.getSex();
        member.signature = user.getSignature();
        member.isFollow = user.getIsFollow();
        member.fanscount = user.getFanscount();
        member.followcount = user.getFollowcount();
        member.ticket = user.getTicket();
        member.giveCoin = user.getGiveCoin();
        member.state = user.getState();
        member.city = user.getCity();
        member.phoneNum = user.getPhoneNum();
        return member;
    }

    /**
     * Mirrors fromUser, but builds isFollow by string concatenation, so a numeric 1 from getFollow
     * becomes "1". city is taken from the live entity's getAddress(), and phoneNum is not copied.
     */
    public static MemberEntity fromLive(LiveEntity liveEntity) {
        MemberEntity member = new MemberEntity();
        member.avatar = liveEntity.getHostAvatar();
        member.nickName = liveEntity.getNickName();
        member.memberId = liveEntity.getMid();
        member.sex = liveEntity.getSex();
        member.signature = liveEntity.getSignature();
        member.isFollow = liveEntity.getFollow() + "";
        member.fanscount = liveEntity.getFanscount();
        member.followcount = liveEntity.getFollowcount();
        member.ticket = liveEntity.getTicket();
        member.giveCoin = liveEntity.getGiveCoin();
        member.state = liveEntity.getState();
        member.city = liveEntity.getAddress();
        return member;
    }

    /**
     * Copies only four fields through the setters; tencentUid is included here, which fromUser and
     * fromLive never set.
     */
    public static MemberEntity fromVC(HostEntity hostEntity) {
        MemberEntity member = new MemberEntity();
        member.setMemberId(hostEntity.getMid());
        member.setNickName(hostEntity.getNickName());
        member.setAvatar(hostEntity.getAvatar());
        member.setTencentUid(hostEntity.getTencentUid());
        return member;
    }

    /**
     * Uses the same four fields as fromVC, taken from a message.
     */
    public static MemberEntity fromMsg(MsgInfo msg) {
        MemberEntity member = new MemberEntity();
        member.setMemberId(msg.getMid());
        member.setNickName(msg.getNickName());
        member.setAvatar(msg.getAvatar());
        member.setTencentUid(msg.getTencentUid());
        return member;
    }

    /**
     * Leaves memberId null and puts the conversation's identify into tencentUid, so consumers of
     * this result must key on tencentUid.
     */
    public static MemberEntity fromConversation(VCConversation conversation) {
        MemberEntity member = new MemberEntity();
        member.setNickName(conversation.getName());
        member.setAvatar(conversation.getAvatar());
        member.setTencentUid(conversation.getIdentify());
        return member;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTencentNum() {
        return tencentNum;
    }

    public void setTencentNum(String tencentNum) {
        this.tencentNum = tencentNum;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getGiveCoin() {
        return giveCoin;
    }

    public void setGiveCoin(String giveCoin) {
        this.giveCoin = giveCoin;
    }

    public String getFollowcount() {
        return followcount;
    }

    public void setFollowcount(String followcount) {
        this.followcount = followcount;
    }

    public String getFanscount() {
        return fanscount;
    }

    public void setFanscount(String fanscount) {
        this.fanscount = fanscount;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isOnVideoChat() {
        return isOnVideoChat;
    }

    public void setOnVideoChat(boolean onVideoChat) {
        isOnVideoChat = onVideoChat;
    }

    public int getClickLickeCount() {
        return clickLickeCount;
    }

    public void setClickLickeCount(int clickLickeCount) {
        this.clickLickeCount = clickLickeCount;
    }

    public int getClickLikeMax() {
        return clickLikeMax;
    }

    public void setClickLikeMax(int clickLikeMax) {
        this.clickLikeMax = clickLikeMax;
    }

    public TreasureBox getTreasureBox() {
        return treasureBox;
    }

    public void setTreasureBox(TreasureBox treasureBox) {
        this.treasureBox = treasureBox;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Puts province in front only when it is non-empty and not the literal "未知"; there is no
     * separator, so province "A" and city "B" give "AB". If province is null or empty, city alone
     * is returned, possibly null. province has no setter here, so only Gson fills it.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(province) && !province.equals("未知")) {
            return province + city;
        } else {
            return city;
        }
    }

    @Override
    public String toString() {
        // Prints the profile and like fields only; province, price, age, vcType, hostStatus,
        // vcTotalTime and phoneNum are left out. treasureBox prints with Object's default toString
        // because TreasureBox declares none.
        return "MemberEntity{" + "memberId='" + memberId + '\'' + ", nickName='" + nickName + '\'' + ", avatar='" + avatar + '\'' + ", signature='" + signature + '\'' + ", tencentNum='" + tencentNum + '\'' + ", tencentUid='" + tencentUid + '\'' + ", ticket=" + ticket + ", giveCoin='" + giveCoin + '\'' + ", followcount='" + followcount + '\'' + ", fanscount='" + fanscount + '\'' + ", likecount=" + likecount + ", state=" + state + ", city='" + city + '\'' + ", isFollow='" + isFollow + '\'' + ", sex='" + sex + '\'' + ", isOnVideoChat=" + isOnVideoChat + ", clickLickeCount=" + clickLickeCount + ", clickLikeMax=" + clickLikeMax + ", treasureBox=" + treasureBox + '}';
    }

    /**
     * Nested payload under "treasure_box", with an int status and a string address bound to the
     * keys "status" and "address".
     */
    public static class TreasureBox implements Serializable {
        private int status;
        private String address;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
