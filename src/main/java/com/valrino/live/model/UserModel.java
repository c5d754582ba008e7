/*
 * Holds the signed-in user's profile as one shared instance stored through AppUtil under TAG,
 * loaded or created on the first getInstance. setUserInfo copies a UserEntity into the fields and
 * saves at once; every other setter changes memory only until writeToCache runs. reset and
 * clearCache clear only the identity, contact and price fields, using -1 for the room number and
 * id status. The location, counters, follow data and the create-room flag keep their values.
 */
package com.valrino.live.model;

import com.valrino.live.model.entity.UserEntity;
import com.valrino.live.utils.common.AppUtil;

import java.io.Serializable;

public class UserModel implements Serializable, Cloneable {
    /**
     * Storage key for the profile; it must differ from the keys of the other stored models.
     */
    public static final String TAG = "user_object";
    private static final long serialVersionUID = 1L;
    /**
     * Null until the first getInstance call.
     */
    private static UserModel instance = null;
    // 腾讯用户
    private String tencentUid;
    // 昵称
    private String nickName;
    // 房间号
    private int roomNum;
    // 头像Url
    private String avatarUrl;
    // 送出钻石数
    private String giveCoin;
    // 状态
    private String state;
    // 性别
    private String sex;
    // 个性签名
    private String signature;
    // 是否关注
    private String isFollow;
    // 会员id
    private String memberId;
    // 粉丝数
    private String fanscount;
    // 关注数
    private String followcount;
    // 星票
    private int ticket;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;
    // 住在地址
    private String address;
    // 是否动画
    private boolean bLiveAnimator;
    // 身份是否认证
    private int idStatus;
    // 手机号
    private String phone;
    // 是否是vip
    private boolean isVip;
    // 真实姓名
    private String trueName;
    // 价格
    private int price;
    //判断是自己去直播，不是来看别人的直播
    private boolean isCreateRoom = false;

    /**
     * If no instance is held, this loads the object saved under TAG. If nothing is stored, it
     * creates a blank one and saves it straight away so the next load finds it.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                Object obj = AppUtil.loadObject(TAG);
                if (obj == null) {
                    obj = new UserModel();
                    AppUtil.saveObject(TAG, obj);
                }
                // Cast without a type check, so only a UserModel may be stored under TAG.
                instance = (UserModel) obj;
            }
        }
        return instance;
    }

    /**
     * 注销
     */
    public void reset() {
        clearData();
        AppUtil.saveObject(TAG, this);
    }

    /**
     * 清除已注册用户信息
     */
    private void clearData() {
        // Clears only these eleven fields. giveCoin, sex, signature, isFollow, the fan and follow
        // counts, ticket, location, bLiveAnimator and isCreateRoom survive a reset.
        price = 0;
        memberId = null;
        tencentUid = null;
        nickName = null;
        avatarUrl = null;
        // The -1 markers mean getRoomId returns "-1" after a reset, not "0".
        roomNum = -1;
        idStatus = -1;
        isVip = false;
        phone = null;
        trueName = null;
        state = null;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        clearData();
        AppUtil.saveObject(TAG, this);
    }

    /**
     * Needed after any setter other than setUserInfo, since those only change memory.
     */
    public void writeToCache() {
        AppUtil.saveObject(TAG, this);
    }

    /**
     * Copies eleven fields from the entity and saves at once; idStatus, sex, signature, the
     * counters and the location keep their old values. A null entity throws on the first read.
     */
    public void setUserInfo(UserEntity entity) {
        tencentUid = entity.getTencentUid();
        nickName = entity.getNickName();
        avatarUrl = entity.getAvatarUrl();
        giveCoin = entity.getGiveCoin();
        memberId = entity.getMemberId();
        roomNum = entity.getRoomNum();
        isVip = entity.getVip();
        phone = entity.getPhoneNum();
        trueName = entity.getTrueName();
        price = entity.getPrice();
        state = entity.getState();
        writeToCache();
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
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

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    /**
     * String form of roomNum; for example, 88 gives "88", and after a reset it gives "-1".
     */
    public String getRoomId() {
        return String.valueOf(roomNum);
    }

    public String getAvatarUrl() {
        // Passes the stored value through AppUtil.toFullImageUrl; getAvatarOrigin returns the raw
        // value instead.
        return AppUtil.toFullImageUrl(avatarUrl);
    }

    public String getAvatarOrigin() {
        // Raw stored path, with null turned into an empty string, so callers never receive null.
        return avatarUrl == null ? "" : avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isbLiveAnimator() {
        return bLiveAnimator;
    }

    public void setbLiveAnimator(boolean bLiveAnimator) {
        this.bLiveAnimator = bLiveAnimator;
    }

    public boolean isCreateRoom() {
        return isCreateRoom;
    }


    /**
     * Sets the flag read by isCreateRoom; clearData does not touch it, so it survives a reset.
     */
    public void setJoinRoomWay(boolean isCreateRoom) {
        this.isCreateRoom = isCreateRoom;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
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


    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * There is no setter for this; the value changes only through setUserInfo or clearData.
     */
    public boolean isVip() {
        return isVip;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
