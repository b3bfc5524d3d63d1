/*
 * Checks the options menu of SmartCompass: selecting items by id, following their effects on
 * preferences, orientation, dialogs and started activities, and reading titles from a menu built
 * as the window builds it. The tests also cover hiding the action bar and bringing it back with
 * the menu key or the menu icon drawn on the compass view, and storing the bar's state when the
 * activity is destroyed.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTestBase {

    /** The options menu as the window builds it. */
    private Menu menu(SmartCompass activity) {
        // MenuBuilder is the framework's internal menu class; filling it through onCreatePanelMenu
        // lets titles be read without showing the menu.
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    private void select(SmartCompass activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    @Test
    public void orientationToggleIsSavedAndTheRecreatedScreenMatches() {
        SmartCompass activity = start();
        // The first entry of the third item's submenu offers the other orientation, so it reads
        // landscape while in portrait.
        Menu submenu = menu(activity).getItem(2).getSubMenu();
        assertEquals(app.getString(R.string.menu_landscape), submenu.getItem(0).getTitle());

        // Item 1 stores "islandscape" and requests landscape orientation.
        select(activity, 1);
        assertTrue(prefs.getBoolean("islandscape", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The recreated activity under landscape qualifiers keeps the orientation and offers
        // portrait instead.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        idle();
        SmartCompass recreated = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, recreated.getRequestedOrientation());
        assertEquals(app.getString(R.string.menu_portrait),
                menu(recreated).getItem(2).getSubMenu().getItem(0).getTitle());
    }

    @Test
    public void helpSettingsAndAboutOpenFromTheMenu() {
        SmartCompass activity = start();

        // Item 2 is the calibration help, 4 starts PrefActivity and 5 is About, which shows the
        // support address.
        select(activity, 2);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.menu_calibrate), shadowOf(help).getTitle());
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(help.isShowing());

        select(activity, 4);
        assertEquals(PrefActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        select(activity, 5);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(about).getMessage().toString().contains(app.getString(R.string.my_email)));
        about.dismiss();

        // The home button also opens About, as a new dialog, since the previous one was dismissed.
        select(activity, android.R.id.home);
        AlertDialog aboutFromHome = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(aboutFromHome != about && aboutFromHome.isShowing());
        assertEquals(app.getString(R.string.app_compass_ver), shadowOf(aboutFromHome).getTitle());
    }

    @Test
    public void hiddenActionBarComesBackWithMenuKeyOrMenuIcon() {
        SmartCompass activity = start();
        CompassView view = compassView(activity);

        // Item 9 hides the action bar, clears barOpened and makes the view draw the menu icon.
        select(activity, 9);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertFalse(SmartCompass.barOpened);
        assertTrue(draw(view).placeOf(decode(R.drawable.menu_action)) != null);

        // The menu key shows the bar again and sets barOpened.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(SmartCompass.barOpened);

        select(activity, 9);
        draw(view);
        // A tap near the top-right corner, on the drawn icon, also brings the bar back.
        tap(view, view.getWidth() - 5, 5);
        idle();
        assertTrue(activity.getSupportActionBar().isShowing());

        activity.finish();
        // Finishing and destroying the activity stores the bar's state as "isbaropened".
        controller.pause().stop().destroy();
        assertTrue(prefs.getBoolean("isbaropened", false));
    }
}
