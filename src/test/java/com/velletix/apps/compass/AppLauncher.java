package com.velletix.apps.compass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts SmartCompass in Robolectric, its host here: the host's part only. It gives the device an
 * accelerometer and a magnetometer, starts the real activity, passes one reading of each through
 * the SensorManager (repeated until the app's smoothing settles) and writes the screen to
 * target/screen.png. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowSensors.addSensor(accelerometer);
        shadowSensors.addSensor(magnetometer);

        SmartCompass activity = Robolectric.buildActivity(SmartCompass.class).setup().get();

        // Upright in portrait, facing north-east.
        for (int i = 0; i < 12; i++) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder
                    .newBuilder(accelerometer, new float[] {0f, 9.81f, 0f}).build());
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder
                    .newBuilder(magnetometer, new float[] {-15f, -30f, -15f}).build());
        }
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SmartCompass started; screen written to target/screen.png");
    }
}
