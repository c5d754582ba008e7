/*
 * Holds a city name, exposed both as a public field and through getName, and printable via
 * toString.
 */
package com.valrino.live.event;

public class CityEvent {

    public String name;

    public CityEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CityEvent{" +
                "name='" + name + '\'' +
                '}';
    }
}
