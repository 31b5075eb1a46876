// Stand-in for the maker's location SDK (not fetched): the platform LocationManager gives the
// position and the platform Geocoder (or the shipped place table) gives the city.
package com.baidu.location;

/**
 * Receives the fixes of a {@link LocationClient}, always on the main looper.
 */
public interface BDLocationListener {

    /**
     * @param location the fix, or null when no location provider could be asked at all
     */
    void onReceiveLocation(BDLocation location);
}
