/*
 * Holds a session id string that is set only in the constructor.
 */
package com.valrino.live.event;

public class SessionEvent {

    private String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
