/*
 * Checks the bottom bar, the banner areas and the wake lock of SmartCompass under different
 * network, country and launch-count setups. withoutNetwork and inKorea change the shadowed
 * connectivity and telephony services, so they are called before start. One test calls setUpDevice
 * again to start a second activity; the stored preferences survive that call.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

public class BottomBarTest extends AppTestBase {

    private void withoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the Wi-Fi and the mobile entries are removed, so no network info is found.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    private void inKorea() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("kr");
    }

    @Test
    public void offlinePromoShowsTheBannerThenOpensTheMarket() {
        withoutNetwork();
        SmartCompass activity = start();
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.st_bottom);

        // Offline, the bar is as tall as the icon size and shows the st_port_b picture.
        assertEquals(CommonUtils.getIconSizePx(activity, false, false), bar.getLayoutParams().height);
        assertTrue(((BitmapDrawable) bar.getBackground()).getBitmap().sameAs(decode(R.drawable.st_port_b)));

        int children = bar.getChildCount();
        // The first click adds exactly one banner child with a real width and starts no activity.
        bar.performClick();
        idle();
        assertEquals(children + 1, bar.getChildCount());
        View banner = bar.getChildAt(children);
        assertTrue(String.valueOf(banner.getWidth()), banner.getWidth() > 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The second click empties the bar and opens the same market search that MoreAppsListener
        // uses.
        bar.performClick();
        assertEquals(0, bar.getChildCount());
        assertEquals("market://search?q=pub:\"Sample Apps\"",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void barIsTransparentFromTwentyStartsOrInKorea() {
        inKorea();
        View bar = start().findViewById(R.id.st_bottom);
        // A ColorDrawable of color 0 is fully transparent.
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getColor());

        // The second device setup keeps prefs, so the next start reads the count stored here.
        setUpDevice();
        withoutNetwork();
        prefs.edit().putInt("smartcount", 19).commit();
        bar = start().findViewById(R.id.st_bottom);
        assertEquals(0, ((ColorDrawable) bar.getBackground()).getColor());
        // Besides turning transparent, the bar stops taking clicks.
        assertFalse(bar.isClickable());
    }

    @Test
    public void admobBannerOutsideKorea() {
        SmartCompass activity = start();
        LinearLayout admob = (LinearLayout) activity.findViewById(R.id.layout_adview);
        assertEquals(View.VISIBLE, admob.getVisibility());
        // With no country set, layout_adview holds the AdView and layout_adam stays gone.
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_adam).getVisibility());
    }

    @Test
    public void failedAdamBannerFallsBackToAdmobUnlessBackWasPressed() {
        inKorea();
        SmartCompass activity = start();
        // In Korea, layout_adam is still gone after start and the AdView fills layout_adview
        // instead.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_adam).getVisibility());
        LinearLayout admob = (LinearLayout) activity.findViewById(R.id.layout_adview);
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // After Back, the next resume leaves layout_adview with no children at all.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        resume();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_adam).getVisibility());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layout_adview)).getChildCount());
    }

    @Test
    public void wakeLockIsHeldOnlyWhileResumed() {
        start();
        // This is the lock from this start, since setUpDevice cleared the app's stored lock.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        controller.pause();
        assertFalse(lock.isHeld());
    }
}
