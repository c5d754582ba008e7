/*
 * Carries a single public debugcode string with no accessors.
 */
package com.valrino.live.model.entity;

public class PhoneCode {

    public String debugcode;
}
