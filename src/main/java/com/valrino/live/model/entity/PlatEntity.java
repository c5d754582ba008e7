/*
 * Holds platform trade settings read from JSON: recharge and extract rates, platform name, two
 * unit labels and a version. All are strings. The accessor names keep the short field names, as in
 * getrRate and seteRate, and toString prints all six fields.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class PlatEntity {

    /**
     * The rates are kept as the raw JSON strings, so any calculation must parse them first. A
     * missing key leaves null rather than 0.
     */
    @SerializedName("recharge_rate")
    private String rRate;
    @SerializedName("extract_rate")
    private String eRate;
    @SerializedName("flat_name")
    private String fName;
    @SerializedName("recharge_unit")
    private String rUnit;
    @SerializedName("user_get_unit")
    private String uUnit;
    /**
     * Not annotated, so it binds to the key "version".
     */
    private String version;

    public String getrRate() {
        return rRate;
    }

    public void setrRate(String rRate) {
        this.rRate = rRate;
    }

    public String geteRate() {
        return eRate;
    }

    public void seteRate(String eRate) {
        this.eRate = eRate;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getrUnit() {
        return rUnit;
    }

    public void setrUnit(String rUnit) {
        this.rUnit = rUnit;
    }

    public String getuUnit() {
        return uUnit;
    }

    public void setuUnit(String uUnit) {
        this.uUnit = uUnit;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "PlatEntity{" +
                "rRate='" + rRate + '\'' +
                ", eRate='" + eRate + '\'' +
                ", fName='" + fName + '\'' +
                ", rUnit='" + rUnit + '\'' +
                ", uUnit='" + uUnit + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
