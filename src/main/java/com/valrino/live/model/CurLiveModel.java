/*
 * Holds the state of the current live session in memory: host details, room number, audience and
 * gift counters, and stream details. It is one shared instance that nothing here saves to storage.
 * reset swaps in a fresh object instead of clearing fields. Several getters derive their values
 * rather than returning a field: the host avatar URL, the room id string, the push URL and the
 * record name. getLiveConfig reads from the app model, not from this object.
 */
package com.valrino.live.model;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.model.entity.LiveConfig;
import com.valrino.live.model.entity.MemberEntity;
import com.valrino.live.utils.common.AppUtil;

public class CurLiveModel {
    /**
     * Replaced wholesale by reset, so code that keeps a reference to an old instance keeps seeing
     * the old values.
     */
    private static CurLiveModel instance;
    // 房主头像
    private String hostAvatar;
    // 房主昵称
    private String hostName;
    // 是否关注房主
    private String isFollow;
    // 房主id
    private String hostUid;
    private String hostMid;
    // 直播id
    private String liveId;
    // 房间号
    private int roomNum;
    // 在线人数
    private int onlineCount;
    // 观看人数
    private int watchCount;
    // 点赞人数（点赞总数）
    private int admireCount;
    // 赠送星票
    private int ticket;
    // 星光值
    private int admires;
    // 话题id
    private String topicId;
    // 直播标题
    private String title;
    // 封面地址
    private String coverUrl;
    // 是否可用于分享
    private boolean canShare;
    // 直播类型
    private int liveType;
    // 直播开始时间
    private long timeSpan;
    // 开始时间
    private long createTime;
    // 住在地址
    private String address;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;
    // 贡献榜数
    private int members;
    // 价格
    private int price;
    // 推流地址
    @SerializedName("publish_url")
    private String publishUrl;
    /**
     * Gson maps this field to the JSON key shown; isMulat() treats only 1 as true.
     */
    @SerializedName("ismulat")
    private int isMulat;
    // 直播流大小
    private long streamLength;

    /**
     * Written by setLiveConfig, but getLiveConfig returns AppModel's config instead of this field.
     */
    private LiveConfig liveConfig;

    /**
     * Set and returned unchanged; no other method here reads it.
     */
    private MemberEntity memberInfo;

    // 当前请求数
    public int currentRequestCount = 0;

    /**
     * Creates a plain new object, with no load from storage, so every field starts at its Java
     * default.
     */
    public static CurLiveModel getInstance() {
        if (instance == null) {
            synchronized (CurLiveModel.class) {
                instance = new CurLiveModel();
            }
        }
        return instance;
    }

    /**
     * Does nothing if no instance exists yet. Otherwise it replaces the shared instance, so
     * callers must call getInstance again to see the blank state.
     */
    public void reset() {
        if (null != instance) {
            instance = new CurLiveModel();
        }
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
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

    public String getHostUid() {
        return hostUid;
    }

    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public String getHostName() {
        return hostName;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getAdmires() {
        return admires;
    }

    public void setAdmires(int admires) {
        this.admires = admires;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Only the exact string "1" counts as followed.
     */
    public boolean isFollow() {
        return "1".equals(isFollow);
    }

    public void setFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getHostMid() {
        return hostMid;
    }

    public void setHostMid(String hostMid) {
        this.hostMid = hostMid;
    }

    public String getHostAvatar() {
        // Returns the stored value passed through AppUtil.toFullImageUrl, not the raw value given
        // to setHostAvatar.
        return AppUtil.toFullImageUrl(hostAvatar);
    }

    public void setHostAvatar(String hostAvatar) {
        this.hostAvatar = hostAvatar;
    }

    /**
     * Room number as a string; for example, roomNum 1234 gives "1234", and an unset room gives
     * "0".
     */
    public String getRoomId() {
        return roomNum + "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int livType) {
        this.liveType = livType;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getAdmireCount() {
        return admireCount;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public long getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public MemberEntity getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberEntity memberInfo) {
        this.memberInfo = memberInfo;
    }

    public int getCurrentRequestCount() {
        return currentRequestCount;
    }

    /**
     * The field is public, so it can also be changed without going through this setter.
     */
    public void setCurrentRequestCount(int currentRequestCount) {
        this.currentRequestCount = currentRequestCount;
    }

    public LiveConfig getLiveConfig() {
        // Reads the shared AppModel config, so the value is the same for every session and ignores
        // setLiveConfig.
        return AppModel.getInstance().getLiveConfig();
    }

    public void setLiveConfig(LiveConfig liveConfig) {
        this.liveConfig = liveConfig;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    /**
     * Uses the shared instance's liveId, not this object's. A null liveId ends the URL with
     * "live_id=null".
     */
    public String getPushUrl() {
        return "http://live.example/index.php/index/share/push?live_id=" + CurLiveModel.getInstance().getLiveId();
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        // Zero is replaced by the current time in milliseconds. For example, setCreateTime(0) at
        // time T stores T, while setCreateTime(5000) stores 5000.
        this.createTime = (createTime == 0L) ? System.currentTimeMillis() : createTime;
    }

    public String getRecordName() {
        // Joins liveId and createTime; for example, liveId "42" and createTime 1000 give
        // "liveId_42_1000", and a null liveId appears as "null".
        return "liveId_" + liveId + "_" + createTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public boolean isMulat() {
        // Only 1 counts as true; 0 and every other value count as false.
        return isMulat == 1 ? true : false;
    }

    public void setMulat(int isMulat) {
        this.isMulat = isMulat;
    }

    public long getStreamLength() {
        return streamLength;
    }

    public void setStreamLength(long streamLength) {
        this.streamLength = streamLength;
    }
}
