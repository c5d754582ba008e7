package com.valrino.live.model.entity;

import java.io.Serializable;

/**
 * Payload of a push message; Serializable for the intent extra.
 */
public class PushEntity implements Serializable {
    /**
     * All three fields come only from the payload; there are no setters.
     */
    private String flag;
    private String title;
    private String body;

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
