/*
 * Holds one public String id whose initial value is the empty string.
 */
package com.valrino.live.model.entity;

public class LiveIdEntity {
    public String id="";

}
