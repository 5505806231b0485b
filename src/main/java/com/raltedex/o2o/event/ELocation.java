package com.raltedex.o2o.event;

/**
 * A location fix: latitude and longitude (BD-09) and the address found there.
 */
public class ELocation {
    private double latitude;
    private double longitude;
    private String address;

    public ELocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
