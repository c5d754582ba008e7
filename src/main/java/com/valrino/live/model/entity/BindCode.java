/*
 * Two public fields that Gson fills directly. have_pass is read as a String here, unlike the int
 * in AccountInfo.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class BindCode {
    @SerializedName(value = "flag_code")
    public int flagCode;
    @SerializedName(value = "have_pass")
    public String havePass;

    @Override
    public String toString() {
        return "BindCode{" +
                "flagCode=" + flagCode +
                ", havePass=" + havePass +
                '}';
    }
}
