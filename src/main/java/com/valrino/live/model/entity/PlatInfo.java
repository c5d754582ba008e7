/*
 * Holds platform switches and texts read from JSON. The switches are ints; needBindPhone alone is
 * exposed as a boolean, and the flat name is never returned as null. Serializable, so it can
 * travel in a Java serialization stream along with its strings.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class PlatInfo implements java.io.Serializable {

    @SerializedName("flat_name")
    private String flatName;

    /**
     * allowThirdLogin and allowWebShare are returned as raw ints, so callers choose which values
     * count as enabled.
     */
    @SerializedName("allow_third_login")
    private int allowThirdLogin;

    @SerializedName("allow_web_share")
    private int allowWebShare;

    @SerializedName("bind_phone")
    private int needBindPhone;

    @SerializedName("user_agreement")
    private String userAgreement;


    @SerializedName("web_phone")
    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getAllowThirdLogin() {
        return allowThirdLogin;
    }

    public void setAllowThirdLogin(int allowThirdLogin) {
        this.allowThirdLogin = allowThirdLogin;
    }

    public int getAllowWebShare() {
        return allowWebShare;
    }

    public void setAllowWebShare(int allowWebShare) {
        this.allowWebShare = allowWebShare;
    }

    /**
     * Returns true only for exactly 1. Values 0 and 2, or a missing key (which defaults to 0), all
     * give false.
     */
    public boolean getNeedBindPhone() {
        return needBindPhone == 1;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    /**
     * Replaces null with "" and stores it, so later calls and toString also see "". Calling
     * setFlatName(null) brings back the null until the next get.
     */
    public String getFlatName() {
        if (flatName == null) {
            flatName = "";
        }
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    @Override
    public String toString() {
        // userAgreement and telephone are not printed.
        return "PlatInfo{" + "flatName='" + flatName + '\'' + ", allowThirdLogin=" + allowThirdLogin + ", allowWebShare=" + allowWebShare + ", needBindPhone=" + needBindPhone + '}';
    }
}
