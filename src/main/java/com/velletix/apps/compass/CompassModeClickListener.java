/*
 * Handles a pick in the compass mode dialog. When the chosen index differs from
 * SmartCompass.compassMode, it is stored as a string under compassmode, set as the static mode,
 * and the view refreshes its colors. Picking the current mode does nothing.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class CompassModeClickListener implements DialogInterface.OnClickListener {
    final CompassView compassView;

    CompassModeClickListener(CompassView compassView) {
        this.compassView = compassView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (SmartCompass.compassMode != which) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(compassView.context);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("compassmode", Integer.toString(which));
            prefsEditor.commit();
            SmartCompass.compassMode = which;
            compassView.refreshColors();
        }
    }
}
