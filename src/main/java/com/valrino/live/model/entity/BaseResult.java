package com.valrino.live.model.entity;

/**
 * Common server reply {"code","msg","data"}; code 0 means success.
 */
public class BaseResult<T> {
    public int code;
    public String msg;
    /**
     * Payload of the reply; Gson leaves it null when the reply has no data field.
     */
    public T data;

    public BaseResult() {
    }

    public BaseResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
