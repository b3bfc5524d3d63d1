package com.velletix.apps.compass;

import android.content.Context;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AppUtils {

    /**
     * True where the default locale groups digits with a comma, as in 1,000.
     */
    public static boolean usesCommaSeparator(Context context) {
        return DecimalFormatSymbols.getInstance(Locale.getDefault()).getGroupingSeparator() == ',';
    }
}
