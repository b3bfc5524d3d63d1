/*
 * Sends simulated fixes through the shadow location manager, then redraws the compass view after
 * changing the coordinate and unit preferences and resuming. Checks how each coordinate type and
 * unit is printed, how a network fix without altitude is shown, that pause stores the last fix and
 * drops every listener, and that true north adds the magnetic declination worked out from the fix
 * or from the stored position.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

public class LocationTest extends AppTestBase {
    /**
     * Shadow of the system location manager, set before each test.
     */
    ShadowLocationManager locations;

    @Before
    public void usLocale() {
        // US locale so decimal points and grouping commas match the expected text; the network
        // provider is enabled so network fixes are delivered.
        Locale.setDefault(Locale.US);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private void fix(String provider, double latitude, double longitude, Double altitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy 12.3 m, printed for network fixes; altitude is set only when given, so a fix
        // can have none.
        location.setAccuracy(12.3f);
        if (altitude != null) {
            location.setAltitude(altitude);
        }
        // Updates were asked for at most every 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The time stamps are taken after the clock has moved, so the fix is current.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        // Runs the callbacks that the simulated fix posted to the main looper.
        idle();
    }

    private String drawnWith(String coordinateType, String distanceUnit) {
        prefs.edit().putString("coordinatetype", coordinateType).putString("distanceunit", distanceUnit).commit();
        // Resuming makes the activity read the preferences just written.
        resume();
        return draw(compassView(controller.get())).joined();
    }

    private static void assertHas(String drawn, String expected) {
        assertTrue(drawn, drawn.contains(expected));
    }

    @Test
    public void gpsFixIsDrawnInEveryCoordinateTypeAndUnit() {
        start();
        fix(LocationManager.GPS_PROVIDER, 38.8977, -77.0365, 100.0);
        assertHas(drawnWith("0", "0"), "N 38.897700|W 77.036500|Altitude 100.0 m");
        // 0.8977° is 53.862' and 0.0365° is 2.19'; 100 m is 328.08 ft, shown as 328.
        assertHas(drawnWith("1", "1"), "N 38˚ 53.8620'|W 77˚ 02.1900'|Altitude 328 ft");
        // 0.862' is 51.72" and 0.19' is 11.40"; 100 m is 109.36 yd, shown as 109.
        assertHas(drawnWith("2", "2"), "N 38˚ 53' 51.72\"|W 77˚ 02' 11.40\"|Altitude 109 yd");
        assertHas(drawnWith("3", "0"), "MGRS|18SUJ2339407395");
        assertHas(drawnWith("4", "0"), "18S|323,394E  4,307,396N");
    }

    @Test
    public void networkFixWithoutAltitudeShowsItsAccuracyAndZeroIsIgnored() {
        SmartCompass activity = start();
        // A fix at exactly 0, 0 is ignored, so the view still shows only the field strength.
        fix(LocationManager.NETWORK_PROVIDER, 0, 0, null);
        assertHas(draw(compassView(activity)).joined(), app.getString(R.string.magnetic_field));

        fix(LocationManager.NETWORK_PROVIDER, -34.6037, -58.3816, null);
        assertHas(drawnWith("0", "0"), "S 34.603700|W 58.381600|No satellite fix|±12.3 m");
        // 12.3 m is 40.35 ft, shown as ±40.
        assertHas(drawnWith("0", "1"), "No satellite fix|±40 ft");
    }

    @Test
    public void pauseKeepsTheLastFixAndStopsUpdates() {
        start();
        // Start registers one GPS listener; pause stores the last fix as strings and removes every
        // listener.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        fix(LocationManager.GPS_PROVIDER, 38.8977, -77.0365, 100.0);
        controller.pause();
        assertEquals("38.8977", prefs.getString("lastlat", ""));
        assertEquals("-77.0365", prefs.getString("lastlong", ""));
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutGpsOnlyTheFieldStrengthIsShown() {
        // With GPS off no listener is registered, and no true-north text appears even though
        // "istruenorth" is on.
        prefs.edit().putBoolean("isgps", false).putBoolean("istruenorth", true).commit();
        SmartCompass activity = start();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        String drawn = draw(compassView(activity)).joined();
        assertHas(drawn, app.getString(R.string.magnetic_field));
        assertFalse(drawn, drawn.contains("north"));
    }

    private static String declination(double latitude, double longitude, double altitude) {
        // Works out the declination the same way for the current time and formats it with the
        // app's own one-decimal format, so the strings match exactly.
        float declination = new GeomagneticField((float) latitude, (float) longitude, (float) altitude,
                System.currentTimeMillis()).getDeclination();
        return CommonUtils.oneDecimalFormat.format(declination);
    }

    @Test
    public void trueNorthAddsTheDeclinationOfTheFix() {
        // Accelerometer off, so the orientation event fed later sets the bearing; until a fix
        // arrives the label reads magnetic north.
        prefs.edit().putBoolean("istruenorth", true).putBoolean("isaccel", false).commit();
        SmartCompass activity = start();
        CompassView view = compassView(activity);
        assertHas(draw(view).joined(), app.getString(R.string.magnetic_north));

        fix(LocationManager.GPS_PROVIDER, 38.8977, -77.0365, 100.0);
        assertHas(draw(view).joined(), "true north : " + declination(38.8977, -77.0365, 100) + "˚");
        feed(orientation, 90f, -90f, 0f);
        float declination = Float.parseFloat(declination(38.8977, -77.0365, 100));
        // The bearing is 90 plus the declination, truncated by the int cast; a declination of
        // -10.8 would give 79.
        assertHas(draw(view).joined(), "|" + (int) (90 + declination) + "˚");
    }

    @Test
    public void trueNorthWithoutFixUsesTheStoredPosition() {
        prefs.edit().putBoolean("istruenorth", true)
                .putString("lastlat", "-34.6037").putString("lastlong", "-58.3816").commit();
        // With no fix, the stored position is used with an altitude of 0.
        assertHas(draw(compassView(start())).joined(), "true north : " + declination(-34.6037, -58.3816, 0) + "˚");
    }
}
