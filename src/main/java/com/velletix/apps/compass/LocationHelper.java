/*
 * Shares GPS and network location listeners across the app with a reference count. init stores the
 * LocationManager, the first requestUpdates subscribes both providers, and removeUpdates
 * unsubscribes once the count reaches zero. getLastKnownLocation reads the listeners' cached
 * fixes, trying GPS first. init must come first, because both update methods do nothing while
 * locationManager is null.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {
    /**
     * Number of callers that currently have updates requested; removeUpdates never leaves it below
     * zero.
     */
    private static int userCount = 0;
    private static ProviderLocationListener[] listeners = new ProviderLocationListener[]{new ProviderLocationListener(LocationManager.GPS_PROVIDER), new ProviderLocationListener(LocationManager.NETWORK_PROVIDER)};
    private static LocationManager locationManager = null;
    private static boolean useAllProviders = true;
    private static boolean locatedByGps = false;

    public static void requestUpdates() {
        if (locationManager != null) {
            if (userCount == 0) {
                try {
                    // Asks for updates at most every 5000 ms or after 1 m of movement. Each
                    // provider is requested in its own try, so one that is missing or not
                    // permitted does not stop the other.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 1, listeners[0]);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                try {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 1, listeners[1]);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            userCount++;
        }
    }

    public static void init(Context context) {
        if (locationManager == null)
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setUseAllProviders(boolean useAll) {
        useAllProviders = useAll;
    }

    public static void removeUpdates() {
        if (locationManager != null) {
            userCount--;
            if (userCount <= 0) {
                for (int i = 0; i < listeners.length; i++) {
                    try {
                        locationManager.removeUpdates(listeners[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                userCount = 0;
            }
        }
    }

    public static Location getLastKnownLocation() {
        Location location = null;
        // With useAllProviders false, only the GPS listener is asked.
        int providerCount = useAllProviders ? listeners.length : 1;
        int i = 0;
        while (i < providerCount && location == null) {
            location = listeners[i].getLocation();
            i++;
        }
        // i ends at 1 whenever only the GPS listener was asked: after a GPS fix, or with
        // useAllProviders off even when it had no fix.
        locatedByGps = i == 1;
        return location;
    }

    public static boolean isLocatedByGps() {
        return locatedByGps;
    }
}
