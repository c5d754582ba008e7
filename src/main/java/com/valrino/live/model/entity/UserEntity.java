/*
 * Holds a user's profile as read from JSON by Gson: SerializedName maps snake_case server keys
 * onto fields, and the other fields match by their own names. Most fields have a plain getter and
 * setter. memberId, tencentUid, age, roomNum and sessionId have only getters, so only
 * deserialization or reflection sets them. Two getters derive values instead of returning a field:
 * getAvatarUrl passes the stored value through AppUtil.toFullImageUrl, and getAddress joins
 * province and city. Serializable lets instances go through Java serialization.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;
import com.valrino.live.utils.common.AppUtil;

import java.io.Serializable;

public class UserEntity implements Serializable {

	//member_id
	@SerializedName("member_id") private String memberId;
	//tencent_uid (腾讯的uid)
	@SerializedName("tencent_uid") private String tencentUid;
	//手机号
	@SerializedName("phone") private String phoneNum;

	/**
	 * Has no SerializedName and no setter, so it is read from the key age and kept as a String.
	 */
	private String age;
	//昵称
	@SerializedName("nickname") private String nickName;
	/**
	 * Matched by its own name num, since it has no SerializedName.
	 */
	private int num;
	/**
	 * Read from room_id. It has no setter, and toString leaves it out.
	 */
	@SerializedName("room_id") private int roomNum;
	//真名
	@SerializedName("true_name") private String trueName;
	//图片
	@SerializedName("user_pic") private String userPic;
	/**
	 * Keeps the value exactly as received. getAvatarUrl converts it on each call, while toString
	 * prints this raw value.
	 */
	@SerializedName("user_face") private String avatarUrl;
	//粉丝数
	private String fanscount;
	//关注数
	private String followcount;
	//信息数
	private int newmessagecount;
	/**
	 * Filled from on_line_status, and toString omits it.
	 */
	@SerializedName("on_line_status") private int hostStatus;
	/**
	 * isfollow arrives as a String, and nothing here interprets its values.
	 */
	@SerializedName("isfollow") private String isFollow;
	//签名
	private String signature;
	//情感状态
	private String emotion;
	@SerializedName("get_ticket") private String ticket;
	//收入
	@SerializedName("give_coin") private String giveCoin;
	private String state;
	//身份验证
	private String identify;
	//腾讯云验证
	private String usersig;
	private String sex;

	//省
	private String province;
	//市
	private String city;

	private int flag; //是否认证
	@SerializedName("flag_code") private int flagCode;  //认证数
	/**
	 * Filled from one_one_price as an int. A missing key leaves 0, and toString omits it.
	 */
	@SerializedName("one_one_price") private int price;

	/**
	 * Read from have_pass and kept as a String, not a boolean.
	 */
	@SerializedName("have_pass") private String havePwd;

	//是否是VIP 1:是,0:否
	private int vip;

	/**
	 * Read from session_id. It has no setter, but toString prints it.
	 */
	@SerializedName("session_id") private String sessionId;

	public int getHostStatus() {
		return hostStatus;
	}

	public void setHostStatus(int hostStatus) {
		this.hostStatus = hostStatus;
	}

	/**
	 * Returns true only when vip is exactly 1. The default 0 from a missing key, or any other
	 * number such as 2, gives false.
	 */
	public boolean getVip() {
		return vip == 1;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Only deserialization from member_id fills this, because there is no setter.
	 */
	public String getMemberId() {
		return memberId;
	}

	public String getTencentUid() {
		return tencentUid;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public String getUsersig() {
		return usersig;
	}

	public void setUsersig(String usersig) {
		this.usersig = usersig;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}


	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getAvatarUrl() {
		// Computed on each call from the raw avatarUrl, and the stored field is not changed.
		return AppUtil.toFullImageUrl(avatarUrl);
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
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

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getAge() {
		return age;
	}

	public String getEmotion() {
		return emotion;
	}

	public void setEmotion(String emotion) {
		this.emotion = emotion;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}

	public int getNewmessagecount() {
		return newmessagecount;
	}

	public void setNewmessagecount(int newmessagecount) {
		this.newmessagecount = newmessagecount;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public int getFlagCode() {
		return flagCode;
	}

	public void setFlagCode(int flagCode) {
		this.flagCode = flagCode;
	}

	public String getHavePwd() {
		return havePwd;
	}

	public void setHavePwd(String havePwd) {
		this.havePwd = havePwd;
	}

	public int getRoomNum() {
		return roomNum;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getAddress() {
		// Built on each call from the current province and city through AppUtil.joinNameParts.
		// Either field may be null when the key was absent.
		return AppUtil.joinNameParts(province, city);
	}

	@Override
	public String toString() {
		// Lists every field except roomNum, hostStatus and price. ticket and state print without
		// quotes, unlike the other strings.
		return "UserEntity" +
				"{"    +
				"memberId:'" + memberId + '\'' +
				", tencentUid:'" + tencentUid + '\'' +
				", phoneNum:'" + phoneNum + '\'' +
				", age:'" + age + '\'' +
				", nickName:'" + nickName + '\'' +
				", num:" + num +
				", trueName:'" + trueName + '\'' +
				", userPic:'" + userPic + '\'' +
				", avatarUrl:'" + avatarUrl + '\'' +
				", fanscount:'" + fanscount + '\'' +
				", followcount:'" + followcount + '\'' +
				", newmessagecount:" + newmessagecount +
				", isFollow:'" + isFollow + '\'' +
				", signature:'" + signature + '\'' +
				", emotion:'" + emotion + '\'' +
				", ticket:" + ticket +
				", giveCoin:'" + giveCoin + '\'' +
				", state:" + state +
				", identify:'" + identify + '\'' +
				", usersig:'" + usersig + '\'' +
				", sex:'" + sex + '\'' +
				", province:'" + province + '\'' +
				", city:'" + city + '\'' +
				", flag:" + flag +
				", vip:" + vip +
				", flagCode:" + flagCode +
				", havePwd:'" + havePwd + '\'' +
				", sessionId:'" + sessionId + '\'' +
				'}';
	}
}
