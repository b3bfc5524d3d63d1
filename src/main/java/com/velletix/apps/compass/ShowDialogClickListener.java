/*
 * Opens the activity's dialog with id 0 when a preference is clicked, using the activity's
 * managed-dialog mechanism.
 */
package com.velletix.apps.compass;

import android.preference.Preference;

class ShowDialogClickListener implements Preference.OnPreferenceClickListener{
	final PrefActivity activity;
	
	ShowDialogClickListener(PrefActivity a) {
		activity= a;
	}

public boolean onPreferenceClick(Preference preference) {
		// Id 0 is handed to the activity's dialog creation, which decides which dialog this is.
		activity.showDialog(0);
		// Returning true tells the preference framework that the click was handled.
		return true;
		
	}
}
