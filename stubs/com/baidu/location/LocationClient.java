// Stand-in for the maker's location SDK (not fetched): the platform LocationManager gives the
// position and the platform Geocoder (or the shipped place table) gives the city.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.search.core.PlaceTable;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Locates the device through the platform {@link LocationManager}. On start it hands on the
 * newest last known fix of the providers the option allows, asks those providers for updates,
 * and then repeats the newest fix every scan span. With an address asked for, the city comes from
 * the platform {@link Geocoder}, or else from the nearest place of the shipped place table.
 * Listeners are called on the main looper.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners =
            new CopyOnWriteArrayList<BDLocationListener>();
    /** Option set by the caller, taken at the next start. */
    private LocationClientOption option = new LocationClientOption();
    /** Option of the current run. */
    private LocationClientOption active = option;
    private LocationManager locationManager;
    /** Made on first use and kept, so a Robolectric test can shadow this one instance. */
    private Geocoder geocoder;
    private boolean started = false;
    /** Bumped at each start and stop, so work of an earlier run is dropped. */
    private int run = 0;
    private boolean firstFixSent = false;
    /** Newest fix reported by a provider update during this run. */
    private Location updatedFix;

    @SuppressWarnings("deprecation")
    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onProviderFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            Location fix;
            synchronized (LocationClient.this) {
                if (!started) {
                    return;
                }
                fix = newestFix();
                mainHandler.postDelayed(this, active.scanSpan);
            }
            if (fix != null) {
                send(fix);
            }
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The option is read at the next {@link #start}. */
    public synchronized void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * Starts locating. Starting a client that runs already restarts it with the current option.
     */
    public synchronized void start() {
        if (started) {
            stop();
        }
        started = true;
        run++;
        active = option;
        firstFixSent = false;
        updatedFix = null;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            sendNoProvider();
            return;
        }
        boolean asked = false;
        List<String> known = locationManager.getAllProviders();
        for (String provider : active.updateProviders()) {
            if (known == null || !known.contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, Math.max(active.scanSpan, 1000),
                        0f, providerListener, Looper.getMainLooper());
                asked = true;
            } catch (SecurityException e) {
                Log.w(TAG, "no permission for " + provider, e);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "cannot use " + provider, e);
            }
        }
        Location fix = newestFix();
        if (fix != null) {
            firstFix(fix);
        } else if (!asked) {
            sendNoProvider();
        }
        if (!active.isSingleFix()) {
            mainHandler.postDelayed(repeat, active.scanSpan);
        }
    }

    /** Stops locating; fixes still on their way are dropped. */
    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        run++;
        mainHandler.removeCallbacks(repeat);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(providerListener);
            } catch (SecurityException e) {
                Log.w(TAG, "cannot remove updates", e);
            }
        }
    }

    private synchronized void onProviderFix(Location location) {
        if (!started || location == null) {
            return;
        }
        if (updatedFix == null || location.getTime() >= updatedFix.getTime()) {
            updatedFix = location;
        }
        if (!firstFixSent) {
            firstFix(location);
        }
    }

    /** Sends the first fix of a run; a single-fix run then stops asking the providers. */
    private void firstFix(Location fix) {
        firstFixSent = true;
        if (active.isSingleFix() && locationManager != null) {
            try {
                locationManager.removeUpdates(providerListener);
            } catch (SecurityException e) {
                Log.w(TAG, "cannot remove updates", e);
            }
        }
        send(fix);
    }

    /**
     * Newest of the providers' last known fixes and the last update; on equal times the provider
     * preferred by the option wins.
     */
    private Location newestFix() {
        Location best = null;
        if (locationManager != null) {
            for (String provider : active.readProviders()) {
                Location last;
                try {
                    last = locationManager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    Log.w(TAG, "no permission for " + provider, e);
                    continue;
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        }
        if (updatedFix != null && (best == null || updatedFix.getTime() > best.getTime())) {
            best = updatedFix;
        }
        return best;
    }

    /** Turns a platform fix into a BDLocation, looks up its city if asked, and delivers it. */
    private void send(Location fix) {
        final int sentRun;
        final boolean wantsAddress;
        synchronized (this) {
            sentRun = run;
            wantsAddress = active.wantsAddress();
        }
        final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude(), null,
                fix.getProvider());
        if (!wantsAddress) {
            deliver(sentRun, location);
            return;
        }
        lookUpCity(location, new CityCallback() {
            @Override
            public void onCity(String city) {
                deliver(sentRun, location.withCity(city));
            }
        });
    }

    private interface CityCallback {
        void onCity(String city);
    }

    /**
     * Asks the platform geocoder for the city. Android 13 and later answer through a listener;
     * older ones block, so they are asked on a worker thread. When the geocoder has no answer the
     * nearest place of the shipped table gives the city.
     */
    private void lookUpCity(final BDLocation location, final CityCallback callback) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        if (!Geocoder.isPresent()) {
            callback.onCity(PlaceTable.cityNear(lat, lng));
            return;
        }
        final Geocoder coder = geocoder();
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                coder.getFromLocation(lat, lng, 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        callback.onCity(cityOf(addresses, lat, lng));
                    }

                    @Override
                    public void onError(String message) {
                        Log.w(TAG, "geocoder: " + message);
                        callback.onCity(PlaceTable.cityNear(lat, lng));
                    }
                });
            } catch (IllegalArgumentException e) {
                callback.onCity(null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    @SuppressWarnings("deprecation")
                    List<Address> found = coder.getFromLocation(lat, lng, 1);
                    addresses = found;
                } catch (IOException e) {
                    Log.w(TAG, "geocoder", e);
                } catch (IllegalArgumentException e) {
                    callback.onCity(null);
                    return;
                }
                callback.onCity(cityOf(addresses, lat, lng));
            }
        }, "LocationClient-geocoder").start();
    }

    private synchronized Geocoder geocoder() {
        if (geocoder == null) {
            geocoder = new Geocoder(context, Locale.SIMPLIFIED_CHINESE);
        }
        return geocoder;
    }

    private static String cityOf(List<Address> addresses, double lat, double lng) {
        if (addresses != null) {
            for (Address address : addresses) {
                if (!TextUtils.isEmpty(address.getLocality())) {
                    return address.getLocality();
                }
                if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                    return address.getSubAdminArea();
                }
            }
        }
        return PlaceTable.cityNear(lat, lng);
    }

    /** No provider could be asked: the listeners get null once. */
    private void sendNoProvider() {
        deliver(run, null);
    }

    /** Posts the fix to the main looper, unless the run it belongs to has ended by then. */
    private void deliver(final int sentRun, final BDLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (LocationClient.this) {
                    if (!started || run != sentRun) {
                        return;
                    }
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
