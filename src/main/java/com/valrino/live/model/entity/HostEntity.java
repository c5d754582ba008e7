/*
 * Serializable profile of one host as read from JSON: identity, location, avatar, online status,
 * sex, follow state and a price string. Most accessors pass values straight through. isFollow
 * turns the stored int into a boolean, and getAddress builds a display string from province and
 * city.
 */
package com.valrino.live.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HostEntity implements Serializable {
    private String mid;
    
    private String province, city;
    
    private String age;
    @SerializedName(value = "nickname")
    private String nickName;
    @SerializedName(value = "user_face")
    private String avatar;
    @SerializedName(value = "on_line_status")
    private int hostStatus;
    @SerializedName(value = "tencent_uid")
    private String tencentUid;
    private int sex;
    @SerializedName(value = "isfollow")
    private int isFollow;
    @SerializedName(value = "one_one_price")
    private String price;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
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

    public int getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(int hostStatus) {
        this.hostStatus = hostStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTencentUid() {
        return tencentUid;
    }

    public void setTencentUid(String tencentUid) {
        this.tencentUid = tencentUid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * True only when the stored value is exactly 1. Zero, which is also the value when the key is
     * absent, and any other number give false. The setter takes the raw int.
     */
    public boolean isFollow() {
        return isFollow == 1;
    }

    public void setFollow(int follow) {
        isFollow = follow;
    }

    /**
     * Joins province and city with no separator when province is non-empty and not the fixed
     * marker string; otherwise it returns city alone. Example: province Hubei with city Wuhan
     * gives HubeiWuhan, and an empty province gives Wuhan. A null city after a valid province is
     * appended as the text null.
     */
    public String getAddress() {
        return !TextUtils.isEmpty(province)&& !province.equals("未知")?province+city:city;
    }

    /**
     * Lists only five fields, and wraps the two ints in quotes as if they were strings.
     */
    @Override
    public String toString() {
        return "HostEntity{" +
                "mid='" + mid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", hostStatus='" + hostStatus + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
