package com.valrino.live.event;

/**
 * Event with public mutable fields. The meaning of the type value is given at the field.
 */
public class LiveEvent {

    /**
     * 105: the host ended a live whose recording is to be saved under recordName.
     */
    public int type;
    public String liveId;
    public String recordName;

    public LiveEvent(int type, String liveId, String recordName) {
        this.type = type;
        this.liveId = liveId;
        this.recordName = recordName;
    }
}
