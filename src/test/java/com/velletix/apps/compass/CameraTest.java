/*
 * Drives the camera layout of SmartCompass: startWithCamera builds it, surface(true) opens the
 * camera in Preview, and surface(false) releases it. Tests then send preview frames, volume keys
 * and taps. They read the zoom back from the camera's parameters and find the drawn zoom buttons
 * through RecordingCanvas. Zoom is turned on only after the surface exists, because surfaceCreated
 * replaces the shared parameters.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

public class CameraTest extends AppTestBase {
    void supportZoom() {
        // Called after surface(true), since surfaceCreated replaces Preview.cameraParameters.
        // These keys make isZoomSupported true with a zoom range of 0 to 30.
        Preview.cameraParameters.set("zoom-supported", "true");
        Preview.cameraParameters.set("max-zoom", "30");
    }

    @Test
    public void cameraModeRunsThePreviewWhileItsSurfaceExists() {
        SmartCompass activity = startWithCamera();
        assertNotNull(preview);
        // The camera layout has no view_compass, so compassView falls back to finder_compass.
        assertNull(activity.findViewById(R.id.view_compass));

        surface(true);
        Camera camera = Preview.camera;
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        // Portrait is the default, so Preview turns the image by 90 degrees.
        assertEquals(90, shadowCamera.getDisplayOrientation());
        // No frame has arrived yet, so getBitmap returns null.
        assertNull(Preview.getBitmap());

        shadowCamera.invokePreviewCallback(redFrame(640, 480));
        Bitmap frame = Preview.getBitmap();
        assertEquals(640, frame.getWidth());
        // The centre pixel of the converted frame must be red; assertRed shows the traced numbers.
        assertRed(frame.getPixel(320, 240));

        surface(false);
        assertTrue(shadowCamera.isReleased());
        // surfaceDestroyed both releases the camera and clears the static fields.
        assertNull(Preview.camera);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheCameraImageUnturned() {
        // With islandscape stored and a landscape configuration, the camera image is expected to
        // be unturned.
        prefs.edit().putBoolean("islandscape", true).commit();
        startWithCamera();
        surface(true);
        assertEquals(0, shadowOf(Preview.camera).getDisplayOrientation());
    }

    @Test
    public void plainLayoutWithoutCameraOrCameraSetting() {
        // Without the camera feature, no preview is built.
        assertNull(start().findViewById(R.id.preview_compass));

        // With the camera feature present but iscamera off, the plain layout is used.
        prefs.edit().putBoolean("iscamera", false).commit();
        SmartCompass activity = startWithCamera();
        assertNull(preview);
        assertNotNull(activity.findViewById(R.id.view_compass));
    }

    @Test
    public void changedCameraSettingRestartsOnResume() {
        SmartCompass activity = startWithCamera();
        prefs.edit().putBoolean("iscamera", false).commit();
        resume();
        // On resume the activity notices the changed setting, finishes, and starts a new
        // SmartCompass.
        assertTrue(activity.isFinishing());
        assertEquals(SmartCompass.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean key(SmartCompass activity, int keyCode) {
        // Returns whether the down event was handled; the up event is also sent so each call is
        // one full key press.
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return handled;
    }

    private int cameraZoom() {
        // Read from the camera itself, so this checks what setZoom passed to setParameters and not
        // only the shared copy.
        return Preview.camera.getParameters().getZoom();
    }

    @Test
    public void volumeKeysZoomTheCameraUpToItsEnds() {
        SmartCompass activity = startWithCamera();
        surface(true);
        supportZoom();
        CompassView view = compassView(activity);
        // The view is drawn once before any key, as in each zoom test here.
        draw(view);

        assertTrue(key(activity, KeyEvent.KEYCODE_VOLUME_UP));
        // One press moves one zoom index, which is 6 of the 30 steps.
        assertEquals(6, cameraZoom());
        for (int i = 0; i < 5; i++) {
            key(activity, KeyEvent.KEYCODE_VOLUME_UP);
        }
        // Six presses go one past the top, and the zoom stays at the maximum of 30.
        assertEquals(30, cameraZoom());
        RecordingCanvas drawn = draw(view);
        // At the top, the zoom-in button is drawn in its _no form while zoom-out stays normal.
        assertNotNull(drawn.placeOf(decode(R.drawable.zoom_in_no)));
        assertNotNull(drawn.placeOf(decode(R.drawable.zoom_out)));

        for (int i = 0; i < 5; i++) {
            key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertEquals(0, cameraZoom());
        // Back at 0, the zoom-out button shows its _no form.
        assertNotNull(draw(view).placeOf(decode(R.drawable.zoom_out_no)));

        // At 0 volume down closes the panel.
        key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(0, cameraZoom());
        // The panel is closed, so no zoom-out button is drawn.
        assertNull(draw(view).placeOf(decode(R.drawable.zoom_out_no)));
    }

    @Test
    public void tapsOnTheDrawnZoomButtonsZoom() {
        SmartCompass activity = startWithCamera();
        surface(true);
        supportZoom();
        CompassView view = compassView(activity);
        draw(view);
        // At zoom 0 this press changes no zoom, but it brings up the zoom buttons so their places
        // can be found.
        key(activity, KeyEvent.KEYCODE_VOLUME_DOWN);

        float[] zoomIn = draw(view).placeOf(decode(R.drawable.zoom_in));
        // Each tap lands 10 px inside the found button's top-left corner.
        tap(view, zoomIn[0] + 10, zoomIn[1] + 10);
        assertEquals(6, cameraZoom());
        float[] zoomOut = draw(view).placeOf(decode(R.drawable.zoom_out));
        tap(view, zoomOut[0] + 10, zoomOut[1] + 10);
        assertEquals(0, cameraZoom());
    }

    @Test
    public void withoutZoomTheVolumeKeysFallThrough() {
        SmartCompass activity = startWithCamera();
        surface(true);
        CompassView view = compassView(activity);
        draw(view);
        // Without zoom support the view returns false, leaving the volume key to the rest of the
        // system.
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(0, cameraZoom());
        assertNull(draw(view).placeOf(decode(R.drawable.zoom_in)));
    }
}
