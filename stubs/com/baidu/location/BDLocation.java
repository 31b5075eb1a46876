// Stand-in for the maker's location SDK (not fetched): the platform LocationManager gives the
// position and the platform Geocoder (or the shipped place table) gives the city.
package com.baidu.location;

/**
 * One fix handed to a {@link BDLocationListener}.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    /** Copy of this fix with the city filled in. */
    BDLocation withCity(String city) {
        return new BDLocation(latitude, longitude, city);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the city name (e.g. "北京市"), or null when no address was asked for or none was
     *         found
     */
    public String getCity() {
        return city;
    }
}
