/*
 * Serializable set of stream permissions and names that Gson fills and AppOuterInfo exposes
 * through getLiveConfig. The two int flags each have a raw getter and setter plus an isAllow
 * boolean view. The stream name, stream type and record file name are plain strings read under
 * their field names.
 */
package com.valrino.live.model.entity;

import com.google.gson.annotations.SerializedName;

public class LiveConfig implements java.io.Serializable {

    /**
     * The JSON key spells Pushstream with a lowercase s. The field can be renamed, but this key
     * must match the payload exactly.
     */
    @SerializedName(value = "allowPushstream")
    private int allowPushStream;
    private String pushStreamName;
    private String pushStreamType;
    /**
     * Filled from allowPlayback, not from a key matching the field name.
     */
    @SerializedName(value = "allowPlayback")
    private int allowRecordStream;
    private String recordFileName;

    /**
     * Only the value 1 counts as allowed. Zero, which is also the value when the key is missing,
     * and any other number return false. isAllowRecordStream follows the same rule.
     */
    public boolean isAllowPushStream() {
        return allowPushStream == 1;
    }

    public int getAllowPushStream() {
        return allowPushStream;
    }

    public int getAllowRecordStream() {
        return allowRecordStream;
    }

    public void setAllowPushStream(int allowPushStream) {
        this.allowPushStream = allowPushStream;
    }

    public void setAllowRecordStream(int allowRecordStream) {
        this.allowRecordStream = allowRecordStream;
    }

    public String getPushStreamName() {
        return pushStreamName;
    }


    public void setPushStreamName(String pushStreamName) {
        this.pushStreamName = pushStreamName;
    }

    public String getPushStreamType() {
        return pushStreamType;
    }

    public void setPushStreamType(String pushStreamType) {
        this.pushStreamType = pushStreamType;
    }

    public boolean isAllowRecordStream() {
        return allowRecordStream == 1;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    @Override
    public String toString() {
        return "LiveConfig{" +
                "allowPushStream=" + allowPushStream +
                ", pushStreamName='" + pushStreamName + '\'' +
                ", pushStreamType='" + pushStreamType + '\'' +
                ", allowRecordStream=" + allowRecordStream +
                ", recordFileName='" + recordFileName + '\'' +
                '}';
    }
}
