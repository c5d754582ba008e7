/*
 * Unchecked exception that carries a numeric business code alongside the server's message.
 */
package com.valrino.live.net2;

public class ApiException extends RuntimeException {

    private int code;

    public ApiException(int code,String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
