/*
 * Holds a token string that is set only in the constructor.
 */
package com.valrino.live.event;

public class TokenEvent {

    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
