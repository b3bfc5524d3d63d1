/*
 * Sets up a Robolectric device for each test class that extends it and gives those tests steps to
 * drive SmartCompass. setUpDevice runs before each test: it turns on the compass feature,
 * registers accelerometer, magnetic and orientation sensors, and puts the app's static fields back
 * to their first values. A test may call it again to start a second activity within the same test.
 * start or startWithCamera builds the activity; feed, surface, tap and resume then act on it, and
 * draw with RecordingCanvas reports what a view drew.
 */
package com.velletix.apps.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the tests: a device with a compass, an accelerometer and a magnetometer,
 * started afresh for every test, and a canvas that keeps what a view draws.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected SharedPreferences prefs;
    protected ShadowSensorManager sensors;
    protected Sensor accelerometer;
    protected Sensor magnetometer;
    protected Sensor orientation;
    /**
     * Kept by start, so resume and controller.pause act on the activity started last.
     */
    protected ActivityController<SmartCompass> controller;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The compass feature is declared for every test; only startWithCamera adds the camera
        // feature.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        sensors.addSensor(orientation);
        // Static state of the app outlives one test in the same sandbox; a new process has none.
        ReflectionHelpers.setStaticField(LocationHelper.class, "locationManager", null);
        ReflectionHelpers.setStaticField(LocationHelper.class, "userCount", 0);
        // Fresh listeners for the GPS and network providers, so no listener carries state over
        // from an earlier test.
        ReflectionHelpers.setStaticField(LocationHelper.class, "listeners", new ProviderLocationListener[] {
                new ProviderLocationListener(LocationManager.GPS_PROVIDER),
                new ProviderLocationListener(LocationManager.NETWORK_PROVIDER)});
        ReflectionHelpers.setStaticField(CommonUtils.class, "wakeLock", null);
        // Cleared so that a capture left unfinished by an earlier test does not make saveCapture
        // return at once.
        MediaScanHelper.saving = false;
        CompassView.setZoomIndex(0);
        // With these cleared, getBitmap and isZoomSupported see no camera until a test creates the
        // surface.
        Preview.camera = null;
        Preview.cameraParameters = null;
        ReflectionHelpers.setStaticField(Preview.class, "lastFrame", null);
    }

    protected Preview preview;

    protected SmartCompass startWithCamera() {
        // The camera feature must be set before start so the activity builds the layout that holds
        // preview_compass. preview is null when the iscamera setting is off, as CameraTest checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SmartCompass activity = start();
        preview = (Preview) activity.findViewById(R.id.preview_compass);
        return activity;
    }

    /** The host creates or destroys the preview's surface. */
    protected void surface(boolean created) {
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Every callback on the fake holder is called, the Preview among them, so true opens the
        // camera and false releases it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    /** A solid red NV21 frame: luma 76, U 84, V 255. */
    protected static byte[] redFrame(int width, int height) {
        // An NV21 frame holds width·height luma bytes plus half as many chroma bytes: 640x480
        // gives 307200 + 153600 = 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 76);
        for (int i = width * height; i < frame.length; i += 2) {
            // V comes first in each chroma pair, which is the order Preview.getBitmap reads.
            frame[i] = (byte) 255;
            frame[i + 1] = (byte) 84;
        }
        return frame;
    }

    protected static void assertRed(int pixel) {
        // Traced through getBitmap, luma 76, V 255−128 = 127 and U 84−128 = −44 give R ≈ 76+178 =
        // 254, G ≈ 76+15−91, clamped to 0, and B ≈ 76−78, clamped to 0, all within these limits.
        org.junit.Assert.assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xff) > 220 && (pixel >> 8 & 0xff) < 40 && (pixel & 0xff) < 40);
    }

    protected SmartCompass start() {
        // setup runs create, start and resume, and idle then runs whatever the activity posted to
        // the main looper.
        controller = Robolectric.buildActivity(SmartCompass.class).setup();
        idle();
        return controller.get();
    }

    /** Pauses and resumes SmartCompass, so it reads its settings again. */
    protected void resume() {
        controller.pause().resume();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same reading of each sensor, sent until the app's smoothing has settled on it. */
    protected void feed(Sensor sensor, float... values) {
        // Twelve identical events are sent, then one idle runs the updates they posted.
        for (int i = 0; i < 12; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
        }
        idle();
    }

    protected CompassView compassView(SmartCompass activity) {
        View view = activity.findViewById(R.id.view_compass);
        // The plain layout has view_compass and the camera layout has finder_compass; this returns
        // whichever one exists.
        return (CompassView) (view != null ? view : activity.findViewById(R.id.finder_compass));
    }

    protected Bitmap decode(int drawableId) {
        return android.graphics.BitmapFactory.decodeResource(app.getResources(), drawableId);
    }

    protected static void tap(View view, float x, float y) {
        // Only ACTION_DOWN is sent, with no UP, and the zoom taps in CameraTest rely on the view
        // acting on the down event.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Draws the view once and keeps the texts and bitmaps that it drew. */
    protected static RecordingCanvas draw(View view) {
        // The view must already have a size, since a bitmap of width or height 0 cannot be
        // created.
        RecordingCanvas canvas = new RecordingCanvas(view.getWidth(), view.getHeight());
        view.draw(canvas);
        return canvas;
    }

    /**
     * Records only the drawText and drawBitmap overloads that take a position and a Paint.
     * Anything drawn through other overloads, such as a matrix or rectangles, is still drawn but
     * not listed.
     */
    protected static class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Bitmap> bitmaps = new ArrayList<>();
        /**
         * Matches the indexes of bitmaps: the left and top at which each bitmap was drawn.
         */
        final List<float[]> bitmapPlaces = new ArrayList<>();

        RecordingCanvas(int width, int height) {
            super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(bitmap);
            bitmapPlaces.add(new float[] {left, top});
            super.drawBitmap(bitmap, left, top, paint);
        }

        /** Where the bitmap that looks like the given one was drawn, or null. */
        float[] placeOf(Bitmap image) {
            for (int i = 0; i < bitmaps.size(); i++) {
                // sameAs compares size, config and pixels, so a freshly decoded resource matches
                // what the view drew from it. The first match in drawing order wins.
                if (bitmaps.get(i).sameAs(image)) {
                    return bitmapPlaces.get(i);
                }
            }
            return null;
        }

        String joined() {
            // Joins the texts in drawing order, separated by |, so one assertion can cover all of
            // them.
            return String.join("|", texts);
        }
    }
}
