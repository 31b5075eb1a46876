// Stand-in for the maker's location SDK (not fetched): the platform LocationManager gives the
// position and the platform Geocoder (or the shipped place table) gives the city.
package com.baidu.location;

import android.location.LocationManager;

/**
 * One fix handed to a {@link BDLocationListener}.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    /** Platform provider the fix came from. */
    private final String provider;

    BDLocation(double latitude, double longitude, String city, String provider) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.provider = provider;
    }

    /** Copy of this fix with the city filled in. */
    BDLocation withCity(String city) {
        return new BDLocation(latitude, longitude, city, provider);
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
     * @return how the fix was made, as the callers read it: 61 from GPS, 161 from the network
     */
    public int getLocType() {
        return LocationManager.GPS_PROVIDER.equals(provider) ? 61 : 161;
    }
}
