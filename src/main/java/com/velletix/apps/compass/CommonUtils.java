/*
 * Static helpers shared across the app, mostly thin wrappers over platform services that log and
 * absorb service failures instead of throwing. They cover date formatting, compass support checks,
 * sizing icons and buttons by screen class, toasts with vibration, network and menu key checks,
 * and country lookup. The only mutable shared state is the wake lock and maxZoomIndex.
 * releaseWakeLock reads the lock without a null check, so it needs an earlier acquireWakeLock
 * call.
 */
package com.velletix.apps.compass;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CommonUtils {
    /**
     * Set by acquireWakeLock and null until the first call.
     */
    private static PowerManager.WakeLock wakeLock;

    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public final static int VALUE_3 = 3;
    public final static int VALUE_4 = 4;
    public final static int VALUE_5 = 5;
    public final static int VALUE_6 = 6;
    public final static int VALUE_7 = 7;
    public final static int VALUE_8 = 8;
    public final static int VALUE_9 = 9;
    public final static int VALUE_10 = 10;
    public final static int VALUE_11 = 11;
    public final static int VALUE_12 = 12;
    public final static int MODE_0 = 0;
    public final static int MODE_1 = 1;
    public final static int MODE_2 = 2;
    public static int maxZoomIndex = 5;
    /**
     * The grouping patterns use the default locale's separators: in an English locale countFormat
     * gives 1,234,567 and decimalFormat gives 1,234.5 for 1234.5. The fixed patterns pad, so
     * threeDecimalFormat gives 0.500 for 0.5. DecimalFormat is not thread-safe, so these shared
     * instances should be used from one thread at a time.
     */
    public final static DecimalFormat countFormat = new DecimalFormat("#,###");
    public final static DecimalFormat decimalFormat = new DecimalFormat("#,##0.##");
    public final static DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    public final static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    public final static DecimalFormat threeDecimalFormat = new DecimalFormat("0.000");
    public static final GregorianCalendar buildDate = new GregorianCalendar(2015, 5, 10);

    /**
     * Formats with date, time and year and an abbreviated month; if formatting throws, it returns
     * "-".
     */
    public static String formatDateTime(Context context, long timeInMillis) {
        String timeStr = "-";
        try {
            timeStr = DateUtils.formatDateTime(context, timeInMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Before Froyo the compass feature flag cannot be queried, so support is assumed. From Froyo
     * on, either the feature flag or a match on one of six listed model strings counts as support.
     */
    public static boolean isCompassSupported(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return true;
        } else {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)
                    || Build.MODEL.equals("KFAPWA")
                    || Build.MODEL.equals("KFTHWA")
                    || Build.MODEL.equals("KFJWA")
                    || Build.MODEL.equals("GT-S7562")
                    || Build.MODEL.equals("GT-I8190")
                    || Build.MODEL.equals("GT-I9190");
        }
    }

    /**
     * Releases only when the lock is held, so a second call does nothing.
     */
    public static void releaseWakeLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Converts dp to pixels with the display density. 1080p gives 90dp. Otherwise, on Ice Cream
     * Sandwich or later, a large but not xlarge layout gives 50dp with large set and 90dp without;
     * all other cases give 32dp and 50dp. E.g. density 2.0 on a normal phone with large set gives
     * 64 px.
     */
    public static int getIconSizePx(Context context, boolean large, boolean display1080p) {
        final float dp = context.getResources().getDisplayMetrics().density;
        final boolean largeLayout = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        final boolean xlarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        int size = 0;
        if (display1080p) {
            size = (int) (90 * dp);
        } else {
            if (large) {
                size = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && largeLayout && !xlarge ? (int) (50 * dp) : (int) (32 * dp);
            } else {
                size = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && largeLayout && !xlarge ? (int) (90 * dp) : (int) (50 * dp);
            }
        }
        return size;
    }

    /**
     * 1080p gives 56dp. On Ice Cream Sandwich or later, a large but not xlarge layout also gives
     * 56dp whatever large is; otherwise it is 40dp with large set and 48dp without. The cast
     * truncates, so density 1.33 and 48dp give 63 px.
     */
    public static int getButtonSizePx(Context context, boolean large, boolean display1080p) {
        final float dp = context.getResources().getDisplayMetrics().density;
        final boolean largeLayout = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_LARGE) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        final boolean xlarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_XLARGE) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        int size = 0;
        if (display1080p) {
            size = (int) (56 * dp);
        } else {
            if (large) {
                size = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && largeLayout && !xlarge ? (int) (56 * dp) : (int) (40 * dp);
            } else {
                size = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && largeLayout && !xlarge ? (int) (56 * dp) : (int) (48 * dp);
            }
        }
        return size;
    }

    /**
     * Each toast comes with a 150 ms vibration. A RuntimeException from the vibrator, such as a
     * missing VIBRATE permission or no vibrator service, is logged and the toast still shows.
     */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(150);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * A 20 ms pulse, with failures handled the same way as in showToast.
     */
    public static void vibrateShort(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(20);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        CommonUtils.showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Wi-Fi is checked first, then mobile, and each counts as available when connected or still
     * connecting. A SecurityException while querying network state is logged and treated as
     * offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityMgr == null) {
            return false;
        }
        try {
            if (connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                if (connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTED) || connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState().equals(NetworkInfo.State.CONNECTING)) {
                    return true;
                }
            }
            if (connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
                if (connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState().equals(NetworkInfo.State.CONNECTED) || connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState().equals(NetworkInfo.State.CONNECTING)) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The answer depends on API level: true up to Gingerbread MR1, false for Honeycomb and for
     * KitKat and later whatever the hardware. Only Ice Cream Sandwich through Jelly Bean ask
     * ViewConfiguration.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasPhysicalMenuKey(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return true;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return ViewConfiguration.get(context).hasPermanentMenuKey();
        }
        return true;
    }

    /**
     * A new screen-bright lock is made only when none exists or the last one is not held, so
     * repeated calls keep a single held lock. A SecurityException, as with no WAKE_LOCK
     * permission, is logged.
     */
    public static void acquireWakeLock(Context context) {
        final PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        try {
            if (wakeLock == null || !wakeLock.isHeld()) {
                wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Smart Tools");
                wakeLock.acquire();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static String getCountryCode(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getNetworkCountryIso();
        final String localeVal = Locale.getDefault().toString();
        // With no network country (for example no SIM), the default locale is used instead. es_US
        // maps to "mx" and zh_HK to "tw". Any other locale uses its country lowercased, so "en_GB"
        // gives "gb".
        if (countryCode.length() <= 0) {
            if (localeVal.equals("es_US"))
                countryCode = "mx";
            else if (localeVal.equals("zh_HK"))
                countryCode = "tw";
            else {
                countryCode = Locale.getDefault().getCountry().toLowerCase();
            }
        }
        return countryCode;
    }

    /**
     * Delegates to formatDateTime, so it returns "-" when formatting fails.
     */
    public static String getCurrentDateTime(Context context) {
        return formatDateTime(context, System.currentTimeMillis());
    }
}
