// Stand-in for the maker's location SDK (not fetched): the platform LocationManager gives the
// position and the platform Geocoder (or the shipped place table) gives the city.
package com.baidu.location;

import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a {@link LocationClient}, read when it starts.
 */
public class LocationClientOption {

    /**
     * How the client spends power.
     */
    public enum LocationMode {
        /** GPS updates are not requested; GPS is only read through its last known fix. */
        Battery_Saving
    }

    boolean openGps = false;
    LocationMode locationMode = null;
    String coorType = null;
    int scanSpan = 0;
    boolean needAddress = false;
    int priority = 0;
    String addrType = null;

    /** Lets the client read the GPS provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /**
     * Records the coordinate type asked for. The stand-in hands on the platform coordinates
     * unchanged, which are in the same frame as the shipped place table.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * @param scanSpan milliseconds between two fixes; below 1000 the client gives one fix only
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Records the priority asked for; the providers read follow {@link #setOpenGps} alone. */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** Records the address type asked for; only {@link #setIsNeedAddress} asks for the city. */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /** Asks for the city of each fix. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean wantsAddress() {
        return needAddress;
    }

    boolean isSingleFix() {
        return scanSpan < 1000;
    }

    /** Providers whose last known fix is read, in order of preference for fixes of equal age. */
    List<String> readProviders() {
        List<String> providers = new ArrayList<String>();
        providers.add(LocationManager.NETWORK_PROVIDER);
        if (openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }

    /** Providers asked for updates: GPS is left out in battery saving mode. */
    List<String> updateProviders() {
        List<String> providers = readProviders();
        if (locationMode == LocationMode.Battery_Saving) {
            providers.remove(LocationManager.GPS_PROVIDER);
        }
        return providers;
    }
}
