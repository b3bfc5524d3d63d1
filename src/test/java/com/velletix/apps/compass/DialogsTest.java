/*
 * Checks each dialog SmartCompass can show, on start or from the menu, by pressing its buttons and
 * looking at the preferences and intents that result. A dialog is found by the text of one of its
 * buttons among the dialogs currently showing. Every press is followed by an idle so that work
 * posted by the click handler runs before the checks. Started intents are taken from the
 * activity's shadow, so each read consumes one.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class DialogsTest extends AppTestBase {

    /** The showing dialog with a button of that text, or null. */
    private AlertDialog dialogWith(int buttonText) {
        // Dialogs from earlier starts stay in the shown list, so only AlertDialogs still showing
        // are considered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                // -3 to -1 are BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE.
                for (int button = -3; button <= -1; button++) {
                    CharSequence text = ((AlertDialog) dialog).getButton(button).getText();
                    if (app.getString(buttonText).contentEquals(text)) {
                        return (AlertDialog) dialog;
                    }
                }
            }
        }
        return null;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private Intent started(SmartCompass activity) {
        // Returns and removes the next recorded intent, so it is null once nothing new has been
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int imagesIn(AlertDialog dialog) {
        // Counts only the ImageViews that sit directly in the first child of the dialog's view.
        ViewGroup list = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        int images = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            images += list.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        return images;
    }

    @Test
    public void tipShowsUntilItIsTurnedOffWithTheCoverPictureOnLongScreens() {
        start();
        AlertDialog tip = dialogWith(R.string.noshow_msg);
        // The default screen shows two images; the shorter w400dp-h420dp screen below shows one.
        assertEquals(2, imagesIn(tip));
        press(tip, DialogInterface.BUTTON_POSITIVE);
        assertFalse(tip.isShowing());
        // The positive button keeps "visitcompass" true, so the tip shows again; the negative one
        // turns it off and the third start shows no tip.
        assertTrue(prefs.getBoolean("visitcompass", true));

        RuntimeEnvironment.setQualifiers("w400dp-h420dp");
        // Clears the shown list so the dialog from the previous start is not found again.
        ShadowDialog.reset();
        start();
        tip = dialogWith(R.string.noshow_msg);
        assertEquals(1, imagesIn(tip));
        press(tip, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("visitcompass", true));

        ShadowDialog.reset();
        start();
        assertNull(dialogWith(R.string.noshow_msg));
    }

    private AlertDialog rateDialogOnStart(int start) {
        // Stores one less than the launch number under test, because the next start counts itself.
        prefs.edit().putInt("smartcount", start - 1).commit();
        ShadowDialog.reset();
        controller = null;
        start();
        return dialogWith(R.string.rate_never);
    }

    @Test
    public void rateDialogOnStartsSevenTenThirteenAndEveryThirdWhileCommentsAreOn() {
        // Launches 6 and 8 get no prompt, while 7, 10 and 13 do; once the flag is cleared at 13,
        // launch 16 gets none.
        assertNull(rateDialogOnStart(6));
        assertNull(rateDialogOnStart(8));

        AlertDialog rate = rateDialogOnStart(10);
        // The prompt cannot be cancelled; its neutral button keeps "smartcomment" true and starts
        // nothing.
        assertFalse(shadowOf(rate).isCancelable());
        press(rate, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rate.isShowing());
        assertTrue(prefs.getBoolean("smartcomment", true));
        assertNull(started(controller.get()));

        rate = rateDialogOnStart(13);
        press(rate, DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the app's market page and turns "smartcomment" off.
        assertEquals("market://details?id=com.velletix.apps.compass", started(controller.get()).getData().toString());
        assertFalse(prefs.getBoolean("smartcomment", true));
        assertNull(rateDialogOnStart(16));

        // The flag is set back so launch 7 prompts again, and its negative button also turns the
        // flag off.
        prefs.edit().putBoolean("smartcomment", true).commit();
        press(rateDialogOnStart(7), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs.getBoolean("smartcomment", true));
    }

    @Test
    public void magnetWarningWithoutMagneticSensor() {
        // Without the compass feature the tip is replaced by a warning, and its OK button stores
        // "ismagnetic" false.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        start();
        assertNull(dialogWith(R.string.noshow_msg));
        AlertDialog warning = dialogWith(R.string.menu_exit);
        // Its exit button ends the process with System.exit, so only OK is pressed.
        press(warning, DialogInterface.BUTTON_POSITIVE);
        assertFalse(warning.isShowing());
        assertFalse(prefs.getBoolean("ismagnetic", true));
    }

    @Test
    public void expiryNoticeOpensTheMarketPageOrCloses() {
        SmartCompass activity = start();
        AlertDialog notice = dialogWith(R.string.rate_later);
        press(notice, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(notice.isShowing());
        assertNull(started(activity));

        // A second start shows the notice again, and its positive button opens the market page.
        activity = start();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent market = started(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.velletix.apps.compass", market.getData().toString());
    }

    private AlertDialog about(SmartCompass activity) {
        // Menu item 5 opens the About dialog.
        shadowOf(activity).clickMenuItem(5);
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aboutDialogClosesOpensMoreAppsAndWritesMail() {
        Locale.setDefault(Locale.US);
        // The network country "de" ends the mail subject after a separator that follows the
        // locale.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        SmartCompass activity = start();

        AlertDialog about = about(activity);
        press(about, DialogInterface.BUTTON_POSITIVE);
        assertFalse(about.isShowing());

        press(about(activity), DialogInterface.BUTTON_NEUTRAL);
        // The neutral button searches the market for the publisher's apps.
        assertEquals("market://search?q=pub:\"Sample Apps\"", started(activity).getData().toString());

        press(about(activity), DialogInterface.BUTTON_NEGATIVE);
        Intent mail = started(activity);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // US locale joins the model and country with ", ", while German (below) uses ". ".
        assertEquals("[Compass v370] " + Build.MODEL + ", de", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Locale.setDefault(Locale.GERMANY);
        press(about(activity), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[Compass v370] " + Build.MODEL + ". de",
                started(activity).getStringExtra(Intent.EXTRA_SUBJECT));
        // The default locale is global to the JVM, so it is put back for the tests that follow.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void appInfoDialogOpensTheVideoAndTheHomepage() {
        SmartCompass activity = start();
        shadowOf(activity).clickMenuItem(3);
        idle();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        press(info, DialogInterface.BUTTON_POSITIVE);
        assertFalse(info.isShowing());

        // Each button is pressed on a new dialog from the factory, because a press closes the
        // dialog.
        Dialog video = new DialogFactory().createAppInfoDialog(activity);
        video.show();
        press((AlertDialog) video, DialogInterface.BUTTON_NEUTRAL);
        Intent youtube = started(activity);
        assertEquals("vnd.youtube:compassvideo", youtube.getData().toString());
        assertEquals("compassvideo", youtube.getStringExtra("VIDEO_ID"));

        Dialog homepage = new DialogFactory().createAppInfoDialog(activity);
        homepage.show();
        press((AlertDialog) homepage, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("http://www.example.com/compass", started(activity).getData().toString());

        // Where no app takes the video, the dialog only closes.
        shadowOf(app).checkActivities(true);
        Dialog noPlayer = new DialogFactory().createAppInfoDialog(activity);
        noPlayer.show();
        press((AlertDialog) noPlayer, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(noPlayer.isShowing());
        assertNull(started(activity));
    }

    @Test
    public void locationConsentIsAgreedOrEndsTheScreen() {
        SmartCompass activity = start();
        AlertDialog consent = (AlertDialog) new DialogFactory().createLocationConsentDialog(activity);
        consent.show();
        // The consent cannot be cancelled; agreeing stores "agreecompass" false and keeps the
        // screen open, while refusing finishes the activity.
        assertFalse(shadowOf(consent).isCancelable());
        press(consent, DialogInterface.BUTTON_POSITIVE);
        assertFalse(consent.isShowing());
        assertFalse(prefs.getBoolean("agreecompass", true));
        assertFalse(activity.isFinishing());

        consent = (AlertDialog) new DialogFactory().createLocationConsentDialog(activity);
        consent.show();
        press(consent, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(consent.isShowing());
        assertTrue(activity.isFinishing());
    }
}
