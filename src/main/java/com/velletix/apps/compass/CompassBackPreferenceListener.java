/*
 * Keeps the "compassback" preference screen in step with a boolean setting. When the setting
 * becomes true the screen is disabled, and when it becomes anything else the screen is enabled.
 */
package com.velletix.apps.compass;

import android.preference.Preference;
import android.preference.PreferenceScreen;

class CompassBackPreferenceListener implements Preference.OnPreferenceChangeListener{
	final PrefActivity activity;

	CompassBackPreferenceListener(PrefActivity a) {
		activity = a;
	}
	
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// newValue must not be null, because equals is called on it. A Boolean true matches, while
		// false or any non-Boolean value takes the enabling branch.
		if (newValue.equals(true)){
			((PreferenceScreen)activity.findPreference("compassback")).setEnabled(false);
		}
		else {
			((PreferenceScreen)activity.findPreference("compassback")).setEnabled(true);
		}
		// Returning true lets the preference store the new value as well as changing the screen's
		// state.
		return true;
	}
}
