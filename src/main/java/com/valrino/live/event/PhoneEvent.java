/*
 * Holds a phone number string that is set only in the constructor.
 */
package com.valrino.live.event;

public class PhoneEvent {

    private String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
