/*
 * Checks the settings screen, PrefActivity: the default of every preference, the background
 * picture that is offered only with the camera off, picking a picture through GalleryList from a
 * stubbed media store, and the reset dialog. The listeners of a preference are called directly, so
 * a change reaches the listener without being stored. Where a test needs a stored value it writes
 * the preference itself and then builds the screen again.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    private PrefActivity settings() {
        // setup runs the activity through create, start and resume; the idle then runs posted
        // work.
        PrefActivity activity = Robolectric.buildActivity(PrefActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void click(Preference preference) {
        // The listener is called directly, without a click on the list.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    private static void change(Preference preference, Object value) {
        // Only the listener runs, so the new value is not stored.
        preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void everySettingIsOnTheScreenAndTakesEffectOnResume() {
        start();
        PrefActivity activity = settings();
        // Each row is a key, its default value and its number of entries.
        String[][] lists = {{"compassmode", "0", "4"}, {"azimuthtype", "0", "5"}, {"coordinatetype", "2", "5"},
            {"distanceunit", "0", "3"}, {"sensordelay", "2", "4"}};
        for (String[] list : lists) {
            ListPreference preference = (ListPreference) activity.findPreference(list[0]);
            assertEquals(list[0], list[1], preference.getValue());
            assertEquals(list[0], Integer.parseInt(list[2]), preference.getEntryValues().length);
        }
        assertEquals("0", ((EditTextPreference) activity.findPreference("azimuth0")).getText());
        assertEquals("89.5", ((EditTextPreference) activity.findPreference("pitch90")).getText());
        for (String key : new String[] {"isaccel", "islensatic", "isgps", "iscamera"}) {
            assertTrue(key, ((CheckBoxPreference) activity.findPreference(key)).isChecked());
        }
        assertFalse(((CheckBoxPreference) activity.findPreference("istruenorth")).isChecked());
        assertFalse(((CheckBoxPreference) activity.findPreference("issensor30")).isChecked());

        ((ListPreference) activity.findPreference("azimuthtype")).setValue("1");
        resume();
        feed(accelerometer, 0f, 9.81f, 0f);
        feed(magnetometer, -20f, -40f, 0f);
        assertTrue(draw(compassView(controller.get())).joined().contains(" mils"));
    }

    @Test
    public void backgroundPictureIsOnlyOfferedWithoutTheCamera() {
        PrefActivity activity = settings();
        // The background picture is disabled while "iscamera" is on, its default.
        assertFalse(activity.findPreference("compassback").isEnabled());
        change(activity.findPreference("iscamera"), Boolean.FALSE);
        assertTrue(activity.findPreference("compassback").isEnabled());
        change(activity.findPreference("iscamera"), Boolean.TRUE);
        assertFalse(activity.findPreference("compassback").isEnabled());

        // Since change stored nothing, the value is written here so that a new screen starts with
        // the picker enabled.
        prefs.edit().putBoolean("iscamera", false).commit();
        assertTrue(settings().findPreference("compassback").isEnabled());
    }

    private File image(String name, int width, int height, boolean noisy) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same noise every run, and noisy pixels make a large PNG while a
        // single color makes a small one.
        Random random = new Random(1);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, noisy ? 0xff000000 | random.nextInt(0xffffff) : 0xff336699);
            }
        }
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void chosenPictureBecomesTheDialBackground() throws Exception {
        MediaStoreProvider mediaStore = MediaStoreProvider.register();
        File compass = image("compass.png", 40, 40, false);
        File photo = image("photo.png", 400, 200, true);
        File tiny = image("tiny.png", 8, 8, false);
        // Three rows with distinct modification times; the grid offers two of them, with the photo
        // at position 1.
        mediaStore.addImage(photo.getPath(), "photo.png", photo.length(), 300);
        mediaStore.addImage(tiny.getPath(), "tiny.png", tiny.length(), 200);
        mediaStore.addImage(compass.getPath(), "compass.png", compass.length(), 100);
        // Both small files must stay under 1 KB for the rest of the test to hold.
        assertTrue(tiny.length() < 1024 && compass.length() < 1024);

        prefs.edit().putBoolean("iscamera", false).commit();
        PrefActivity activity = settings();
        click(activity.findPreference("compassbackpick"));
        // Picking shows the static progress dialog, finishes the settings screen and starts
        // GalleryList, which clears the dialog when it is created.
        assertTrue(PrefActivity.progressDialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(GalleryList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        GalleryList gallery = Robolectric.buildActivity(GalleryList.class).setup().get();
        assertNull(PrefActivity.progressDialog);
        GridView grid = (GridView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals(photo.getPath(), prefs.getString("compassbackurl", ""));
        assertTrue(gallery.isFinishing());

        Bitmap background = ((BitmapDrawable) compassView(start()).getBackground()).getBitmap();
        // The 400×200 photo comes back as 100×50, keeping its 2:1 ratio.
        assertEquals(100, background.getWidth());
        assertEquals(50, background.getHeight());

        prefs.edit().putString("compassbackurl", new File(app.getFilesDir(), "missing.png").getPath()).commit();
        background = ((BitmapDrawable) compassView(start()).getBackground()).getBitmap();
        // A missing file falls back to the built-in back_compass image.
        assertTrue(background.sameAs(decode(R.drawable.back_compass)));
    }

    @Test
    public void galleryWithoutPicturesSaysSo() {
        MediaStoreProvider.register();
        Robolectric.buildActivity(GalleryList.class).setup();
        // An empty media store only brings up a toast.
        assertEquals("No photo!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetClearsAllButTheLaunchCountAndRateFlag() {
        prefs.edit().putInt("smartcount", 5).putBoolean("smartcomment", false)
                .putString("azimuthtype", "3").putBoolean("iscamera", false).commit();
        PrefActivity activity = settings();
        Preference reset = activity.findPreference("reset");

        click(reset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog and changes nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("3", prefs.getString("azimuthtype", ""));

        click(reset);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button clears every preference except "smartcount" and "smartcomment",
        // shows a toast and finishes the screen.
        assertEquals(2, prefs.getAll().size());
        assertEquals(5, prefs.getInt("smartcount", 0));
        assertFalse(prefs.getBoolean("smartcomment", true));
        assertEquals(app.getString(R.string.init_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
