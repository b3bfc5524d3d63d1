package com.velletix.apps.compass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;

/**
 * Starts SmartCompass in Robolectric, its host here: the host's part only. On a device with an
 * accelerometer and a magnetometer (AppTestBase) it starts the real activity, passes one reading
 * of each through the SensorManager (repeated until the app's smoothing settles) and writes the
 * screen to target/screen.png. Run it with: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void startAndWriteScreen() throws Exception {
        SmartCompass activity = start();

        // Upright in portrait, facing north-east.
        feed(accelerometer, 0f, 9.81f, 0f);
        feed(magnetometer, -15f, -30f, -15f);

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SmartCompass started; screen written to target/screen.png");
    }
}
