/*
 * Pairs an integer status code with a message in public fields.
 */
package com.valrino.live.event;

public class ResultEvent {

    public int code;
    public String message;

    public ResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
