/*
 * Checks screen captures started from menu item 8 of SmartCompass, with mounted and unmounted
 * storage. MediaScanHelper writes the PNG on a worker thread and clears its saving flag once the
 * capture has been answered. The tests poll that flag while running the main looper, then check
 * the file, the capturepath setting, the toast and the media scan. capture is the file where a
 * capture named compass lands in the Compass folder.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CaptureTest extends AppTestBase {
    MediaStoreProvider mediaStore;
    File capture;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered before each test so the scan that follows a capture is recorded in scanned.
        mediaStore = MediaStoreProvider.register();
        capture = new File(Environment.getExternalStorageDirectory(), "Compass/compass.png");
    }

    /** Lets the worker thread write and the main thread answer, for five seconds at most. */
    void waitForSave() throws InterruptedException {
        // Polls in 250 rounds of 20 ms. Each idle lets the answer on the main thread run, and that
        // answer ends the loop by clearing saving.
        for (int i = 0; i < 250 && MediaScanHelper.saving; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void captureWritesTheScreenAsPngAndScansIt() throws Exception {
        SmartCompass activity = start();
        shadowOf(activity).clickMenuItem(8);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        SoundPool pool = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
        // The capture sound plays as soon as the capture starts.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.capture));

        // A second capture while the first is saved starts nothing.
        shadowOf(activity).clickMenuItem(8);
        // saveCapture returned at its saving check, so no second progress dialog appeared.
        assertEquals(progress, ShadowDialog.getLatestDialog());

        waitForSave();
        assertFalse(progress.isShowing());
        // The worker thread ends once the file is written.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // Each thread with PngSaveRunnable on its stack is joined and must end within five
            // seconds.
            if (Arrays.toString(thread.getValue()).contains(PngSaveRunnable.class.getName())) {
                thread.getKey().join(5000);
                assertFalse(thread.getKey().isAlive());
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap png = BitmapFactory.decodeFile(capture.getPath());
        // The PNG holds the whole window, so it has the size of the decor view.
        assertEquals(root.getWidth(), png.getWidth());
        assertEquals(root.getHeight(), png.getHeight());
        assertEquals(capture.getParent() + "/" + capture.getName(), prefs.getString("capturepath", ""));
        assertEquals(app.getString(R.string.capture_done) + " compass.png", ShadowToast.getTextOfLatestToast());
        // The scan goes through a MediaScannerConnection, so its result is waited for separately,
        // again for up to five seconds.
        for (int i = 0; i < 250 && mediaStore.scanned.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(capture.getPath(), mediaStore.scanned.get(0));
    }

    @Test
    public void cameraCaptureHasThePreviewFrameBehindTheDial() throws Exception {
        SmartCompass activity = startWithCamera();
        surface(true);
        shadowOf(Preview.camera).invokePreviewCallback(redFrame(640, 480));

        shadowOf(activity).clickMenuItem(8);
        assertNull(preview.getBackground());
        waitForSave();
        // The red frame from the preview must show in the saved file where the test samples it.
        assertRed(BitmapFactory.decodeFile(capture.getPath()).getPixel(3, 350));
    }

    @Test
    public void unmountedStorageOrAFailedWriteSavesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        SmartCompass activity = start();
        shadowOf(activity).clickMenuItem(8);
        // With storage unmounted, the menu only shows a toast: saving stays false and no file
        // appears.
        assertEquals(app.getString(R.string.save_unmounted), ShadowToast.getTextOfLatestToast());
        assertFalse(MediaScanHelper.saving);
        assertFalse(capture.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file stands where the capture folder belongs.
        assertTrue(capture.getParentFile().createNewFile());
        // mkdirs cannot make the folder, so the write fails: save_nofile is shown and capturepath
        // keeps its empty default.
        shadowOf(activity).clickMenuItem(8);
        waitForSave();
        assertEquals(app.getString(R.string.save_nofile), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("capturepath", ""));
    }
}
