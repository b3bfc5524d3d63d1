/*
 * Caches the latest fix from one location provider and returns it only while it counts as valid.
 */
package com.velletix.apps.compass;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

class ProviderLocationListener implements LocationListener {
    private Location location;
    private String provider;
    /**
     * Set by a usable fix and cleared when the provider is disabled or goes out of service.
     */
    private boolean hasFix = false;

    public ProviderLocationListener(String provider) {
        this.provider = provider;
        location = new Location(this.provider);
    }

    public Location getLocation() {
        // Returns the same cached Location object each time; later fixes overwrite it in place.
        return hasFix ? location : null;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // A fix at exactly 0, 0 is ignored and counts as no fix.
        if (newLocation.getLatitude() != 0 || newLocation.getLongitude() != 0) {
            location.set(newLocation);
            hasFix = true;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        hasFix = false;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        if (status == LocationProvider.OUT_OF_SERVICE) {
            hasFix = false;
        }
    }
}
