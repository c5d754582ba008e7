/*
 * Immutable location set once by its constructor. The city has no getter and is only read when
 * Gson serializes the object, as when it is nested in the start-live request.
 */
package com.valrino.live.model.entity.element;

public class LBS {
    private double longitude;
    private double latitude;
    private String city;

    public LBS(double longitude, double latitude, String city) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
