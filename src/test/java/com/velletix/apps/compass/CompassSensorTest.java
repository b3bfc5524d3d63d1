/*
 * Drives SmartCompass through the shared helpers (start, feed, draw, tap) and checks the text
 * drawn on the compass view, the saved preferences and the sensor listeners. Each test writes its
 * preferences before start, so the new activity reads them as it is created. Sensor readings go in
 * through the feed helper or straight to the shadow sensor manager, and a draw is needed before
 * the drawn text or a tap can be checked.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CompassSensorTest extends AppTestBase {

    /**
     * Turns "isaccel" off so the orientation sensor drives the bearing, then starts the activity,
     * sends one orientation event and returns everything drawn, joined into one string.
     */
    private String bearingWithOrientationSensor(String azimuthType, boolean sensor30, float... values) {
        // commit rather than apply, so the values are stored before start reads them.
        prefs.edit().putBoolean("isaccel", false).putBoolean("issensor30", sensor30)
                .putString("azimuthtype", azimuthType).commit();
        SmartCompass activity = start();
        feed(orientation, values);
        return draw(compassView(activity)).joined();
    }

    @Test
    public void everyAzimuthTypeNamesTheBearing() {
        // Upright, facing 90 degrees; 120 and 225 for the quadrant and back-bearing rules; 300,
        // whose offset samples all lie above 360, for the smoother's highest and lowest sample.
        assertTrue(bearingWithOrientationSensor("0", false, 90f, -90f, 0f).contains("90˚E"));
        assertTrue(bearingWithOrientationSensor("0", false, 300f, -90f, 0f).contains("300˚NW"));
        assertTrue(bearingWithOrientationSensor("1", false, 90f, -90f, 0f).contains("1600 mils"));
        assertTrue(bearingWithOrientationSensor("2", false, 90f, -90f, 0f).contains("1500 mils"));
        assertTrue(bearingWithOrientationSensor("3", false, 90f, -90f, 0f).contains("|E|E"));
        assertTrue(bearingWithOrientationSensor("3", false, 120f, -90f, 0f).contains("S 60˚E"));
        assertTrue(bearingWithOrientationSensor("4", false, 225f, -90f, 0f).contains("45˚NE"));
    }

    @Test
    public void theFlatSensorTurnsTheReadingByAQuarter() {
        assertTrue(bearingWithOrientationSensor("0", false, 0f, 0f, 0f).contains("0˚N"));
        // The same all-zero reading gives 0˚N normally but 270˚W with "issensor30" on, a quarter
        // turn.
        assertTrue(bearingWithOrientationSensor("0", true, 0f, 0f, 0f).contains("270˚W"));
    }

    @Test
    public void fieldStrengthIsShownAsValueAndBar() {
        SmartCompass activity = start();
        feed(accelerometer, 0f, 9.81f, 0f);
        feed(magnetometer, 30f, 0f, 40f);
        String drawn = draw(compassView(activity)).joined();
        // The field of (30, 0, 40) has magnitude sqrt(900 + 0 + 1600) = 50, shown as "50 μT".
        assertTrue(drawn, drawn.contains(app.getString(R.string.magnetic_field) + "|50 μT"));

        // The bar beside the dial is drawn on a wide view.
        RuntimeEnvironment.setQualifiers("+land");
        // The landscape qualifier and the "islandscape" preference are both set before start, and
        // gravity now lies along x instead of y.
        prefs.edit().putBoolean("islandscape", true).commit();
        activity = start();
        feed(accelerometer, 9.81f, 0f, 0f);
        feed(magnetometer, 30f, 0f, 40f);
        drawn = draw(compassView(activity)).joined();
        // In this layout the bar's scale label (200μT) comes first, then the value 50, then the
        // caption.
        assertTrue(drawn, drawn.contains("200μT|50|" + app.getString(R.string.magnetic_field)));
    }

    @Test
    public void accelerometerWithoutMagneticEventsReportsAndStopsListening() {
        start();
        CompassSensorListener listener = (CompassSensorListener) sensors.getListeners().get(0);
        // Only accelerometer events are sent, never a magnetometer one, so the listener sees no
        // magnetic data and gives up.
        for (int i = 0; i < 100; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder
                    .newBuilder(accelerometer, new float[] {0f, 9.81f, 0f}).build());
        }
        assertEquals(app.getString(R.string.magnetic_sensor_error), ShadowToast.getTextOfLatestToast());
        assertFalse(sensors.hasListener(listener));
    }

    @Test
    public void modeButtonChoosesAndSavesTheMode() {
        SmartCompass activity = start();
        CompassView view = compassView(activity);
        draw(view);
        // A tap near the top-left corner opens the mode chooser and plays the tick sound.
        tap(view, 5, 5);

        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, chooser.getListView().getCount());
        // The pool is a private static field, so it is read by reflection to ask the shadow which
        // sounds were played.
        SoundPool pool = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.tick1));

        // Picking the third entry stores "2" as a string preference and in the static compassMode,
        // dims the window to 0.1 and makes the view's primary color red.
        shadowOf(chooser).clickOnItem(2);
        assertEquals("2", prefs.getString("compassmode", ""));
        assertEquals(2, SmartCompass.compassMode);
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        int red = app.getColor(R.color.red_color);
        assertEquals(red, (int) ReflectionHelpers.getField(view, "primaryColor"));
    }
}
