// Stand-in for the maker's location SDK (not fetched): the platform LocationManager gives the
// position and the platform Geocoder (or the shipped place table) gives the city.
package com.baidu.location;

/**
 * One fix handed to a {@link BDLocationListener}.
 */
public class BDLocation {

    /** Type of a fix that came from the GPS provider. */
    static final int TYPE_GPS = 61;
    /** Type of a fix that came from the network (or any other non-GPS) provider. */
    static final int TYPE_NETWORK = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String city;

    BDLocation(double latitude, double longitude, int locType, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.city = city;
    }

    /** Copy of this fix with the city filled in. */
    BDLocation withCity(String city) {
        return new BDLocation(latitude, longitude, locType, city);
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

    /**
     * @return 61 for a GPS fix, 161 for a network fix
     */
    public int getLocType() {
        return locType;
    }
}
