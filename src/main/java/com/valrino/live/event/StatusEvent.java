/*
 * ResultEvent subtype that LoginHelper posts with code 0 on success and -1 on failure.
 */
package com.valrino.live.event;

public class StatusEvent extends ResultEvent {

    public StatusEvent(int code, String message) {
        super(code, message);
    }
}
