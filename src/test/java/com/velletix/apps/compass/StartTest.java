/*
 * Checks what starting the compass activity does. It should show an expiry notice, turn the dial
 * from accelerometer and magnetometer readings, and count fresh starts in preferences, saving the
 * device setup on the first start. On a wide device whose network country is the US, it should
 * pick landscape and feet.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {

    @Test
    public void startsBehindTheExpiryNoticeAndTurnsTheDialWithTheSensors() {
        SmartCompass activity = start();

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.expire_error), shadowOf(notice).getMessage().toString());

        // Upright in portrait, facing east: the field points down and to the device's left.
        feed(accelerometer, 0f, 9.81f, 0f);
        // The field magnitude, sqrt(19.7² + 40² + 3.47²), is about 44.7 μT, which the dial is
        // expected to show as 44.
        feed(magnetometer, -19.7f, -40f, 3.47f);
        String drawn = draw(compassView(activity)).joined();
        // Both 99˚E and 100˚E are accepted, since the heading from these readings sits near the
        // boundary between the two whole degrees.
        assertTrue(drawn, drawn.contains("99˚E") || drawn.contains("100˚E"));
        assertTrue(drawn, drawn.contains("44 μT"));
    }

    @Test
    public void countsFreshStartsAndSavesTheDeviceSetupOnTheFirst() {
        start();
        assertEquals(1, prefs.getInt("smartcount", 0));
        // 470 px at 160 dpi is the long side: 74.6 mm.
        assertEquals(74.6f, Float.valueOf(prefs.getString("devicewidth", "0")), 0.1f);
        assertEquals("89.5", prefs.getString("pitch90", ""));
        assertFalse(prefs.getBoolean("issensor30", true));
        assertEquals("0", prefs.getString("zoomstep", ""));
        assertTrue(prefs.getBoolean("ismagnetic", false));
        assertFalse(prefs.getBoolean("islandscape", false));
        assertEquals("0", prefs.getString("distanceunit", "0"));

        // Recreating the activity is not a fresh start, so the count stays at 1 until start() runs
        // again.
        controller.recreate();
        assertEquals(1, prefs.getInt("smartcount", 0));
        start();
        assertEquals(2, prefs.getInt("smartcount", 0));
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port-mdpi")
    public void wideDevicesStartInLandscapeAndUsNetworksInFeet() {
        // The network country is set before start(), so the first-start setup chooses the distance
        // unit from it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        SmartCompass activity = start();

        assertTrue(prefs.getBoolean("islandscape", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("1", prefs.getString("distanceunit", "0"));
        assertEquals(1, SmartCompass.distanceUnit);

        // The landscape qualifier is applied before recreating, so the new activity sees the
        // rotated configuration.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        idle();
        assertTrue(SmartCompass.landscape);
        assertTrue(compassView(controller.get()).isShown());
    }
}
