/*
 * Describes one live room as Gson reads it from JSON: room and host identity, title and cover,
 * location, pricing, counters, follow state, stream publishing data and profile text. Many fields
 * are renamed from snake_case keys with @SerializedName, and the rest are matched by field name
 * under Gson's default naming. Nearly every accessor passes the field straight through, but
 * getCover and getHostAvatar return AppUtil.toFullImageUrl of the stored value. Unlike HostEntity
 * and LiveConfig, this class is not Serializable, and several counts are kept as Strings while
 * others are ints.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.model.entity.element.HOST;
import com.valrino.live.model.entity.element.LBS;
import com.valrino.live.utils.common.AppUtil;

public class LiveEntity {

    /**
     * String id read under its own name, distinct from the int tencentId and the String
     * tencentUid.
     */
    private String id;
    /**
     * Read as an int from tencent_id, while the similarly named tencentUid below is a String.
     */
    @SerializedName(value = "tencent_id")
    private int tencentId;
    private String title;
    private String cover;
    @SerializedName(value = "topic_title")
    private String topicTitle;
    /**
     * Both coordinates are doubles that stay 0.0 when their keys are absent, so a zero pair looks
     * the same as a missing location.
     */
    private double longitude;
    private double latitude;
    /**
     * Filled from the JSON key city, although the field and its accessors are called address.
     */
    @SerializedName(value = "city")
    private String address;
    @SerializedName(value = "nickname")
    private String nickName;
    @SerializedName(value = "user_face")
    private String hostAvatar;
    /**
     * lbs and host are nested objects matched by field name. They stay null when the JSON omits
     * them, and toString prints them through their own toString.
     */
    private LBS lbs;
    @SerializedName(value = "host_username")
    private String hostUserName;
    private HOST host;
    private String state;
    /**
     * Stored as an int, unlike the long used for pushStreamLength.
     */
    @SerializedName(value = "create_time")
    private int createTime;
    /**
     * Read from unit_price and exposed as getPrice and setPrice. HostEntity keeps its own price as
     * a String from a different key.
     */
    @SerializedName(value = "unit_price")
    private int price;
    @SerializedName(value = "admire_count")
    private int admireCount;
    @SerializedName(value = "chat_room_id")
    private String chatRoomId;
    /**
     * An int, while chatRoomId above is a String.
     */
    @SerializedName(value = "av_room_id")
    private int avRoomId;
    //记时
    @SerializedName(value = "time_span")
    private int timeSpan;
    //累计
    @SerializedName(value = "watch_count")
    private int watchCount;
    /**
     * Kept as the raw int from isfollow behind getFollow and setFollow. HostEntity reads the same
     * key into an int but exposes it as a boolean.
     */
    @SerializedName(value = "isfollow")
    private int follow;
    private String sex;
    private String type;
    private String signature;
    private String fanscount;
    private String followcount;
    /**
     * get_ticket arrives as a String here, while LiveStopEntity reads ticket as an int.
     */
    @SerializedName(value = "get_ticket")
    private String ticket;
    /**
     * give_coin is kept as a String, so any arithmetic on it needs a parse first.
     */
    @SerializedName(value = "give_coin")
    private String giveCoin;
    //推流地址
    @SerializedName(value = "publish_url")
    private String pushStreamUrl;

    //推流时长
    @SerializedName(value = "publish_span")
    private long pushStreamLength;

    /**
     * Read from ismulat. Its accessors drop the is prefix: getMulat and setMulat pass the raw int
     * through.
     */
    @SerializedName(value = "ismulat")
    private int isMulat;

    private String mid;

    private String description;
    @SerializedName(value = "tencent_uid")
    private String tencentUid;
    @SerializedName(value = "tencent_head")
    private String tencentHead;

    private int living;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the raw cover value but returns it through AppUtil.toFullImageUrl, so getCover need
     * not equal what setCover was given.
     */
    public String getCover() {
        return AppUtil.toFullImageUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }


    public LBS getLbs() {
        return lbs;
    }

    public void setLbs(LBS lbs) {
        this.lbs = lbs;
    }

    public HOST getHost() {
        return host;
    }

    public void setHost(HOST host) {
        this.host = host;
    }

    public int getAdmireCount() {
        return admireCount;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(int avRoomId) {
        this.avRoomId = avRoomId;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Uses the same conversion as getCover. setHostAvatar below takes a parameter named
     * hostUserFace and stores it unchanged in hostAvatar.
     */
    public String getHostAvatar() {
        return AppUtil.toFullImageUrl(hostAvatar);
    }

    public void setHostAvatar(String hostUserFace) {
        this.hostAvatar = hostUserFace;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    /**
     * The parameter is named tencentId, but the value goes into tencentUid. The int tencentId
     * field is written by setTencentId.
     */
    public void setTencentUid(String tencentId) {
        this.tencentUid = tencentId;
    }

    public String getTencentHead() {
        return tencentHead;
    }

    public void setTencentHead(String tencentHead) {
        this.tencentHead = tencentHead;
    }

    public int getTencentId() {
        return tencentId;
    }

    public void setTencentId(int tencentId) {
        this.tencentId = tencentId;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFanscount() {
        return fanscount;
    }

    public void setFanscount(String fanscount) {
        this.fanscount = fanscount;
    }

    public String getFollowcount() {
        return followcount;
    }

    public void setFollowcount(String followcount) {
        this.followcount = followcount;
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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getLiving() {
        return living;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPushStreamUrl() {
        return pushStreamUrl;
    }

    public void setPushStreamUrl(String pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public long getPushStreamLength() {
        return pushStreamLength;
    }

    public void setPushStreamLength(long pushStreamLength) {
        this.pushStreamLength = pushStreamLength;
    }

    public int getMulat() {
        return isMulat;
    }

    public void setMulat(int mulat) {
        isMulat = mulat;
    }

    /**
     * Prints cover and hostAvatar as stored, not through toFullImageUrl, and leaves out
     * pushStreamLength and isMulat.
     */
    @Override
    public String toString() {
        return "LiveEntity{" +
                "id='" + id + '\'' +
                ", tencentId=" + tencentId +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", topicTitle='" + topicTitle + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", address='" + address + '\'' +
                ", nickName='" + nickName + '\'' +
                ", hostAvatar='" + hostAvatar + '\'' +
                ", lbs=" + lbs +
                ", host=" + host +
                ", state=" + state +
                ", createTime=" + createTime +
                ", price=" + price +
                ", admireCount=" + admireCount +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", avRoomId=" + avRoomId +
                ", timeSpan=" + timeSpan +
                ", watchCount=" + watchCount +
                ", follow=" + follow +
                ", sex='" + sex + '\'' +
                ", type='" + type + '\'' +
                ", signature='" + signature + '\'' +
                ", fanscount='" + fanscount + '\'' +
                ", followcount='" + followcount + '\'' +
                ", ticket=" + ticket +
                ", giveCoin='" + giveCoin + '\'' +
                ", pushStreamUrl='" + pushStreamUrl + '\'' +
                ", mid='" + mid + '\'' +
                ", description='" + description + '\'' +
                ", hostUserName='" + hostUserName + '\'' +
                ", tencentUid='" + tencentUid + '\'' +
                ", tencentHead='" + tencentHead + '\'' +
                ", living=" + living +
                '}';
    }
}
