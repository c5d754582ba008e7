/*
 * Holds a ticket string that is set only in the constructor.
 */
package com.valrino.live.event;

public class TicketEvent {

    private String ticket;

    public TicketEvent(String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }
}
