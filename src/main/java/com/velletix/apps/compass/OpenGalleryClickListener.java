/*
 * Leaves the preferences screen for the gallery list when a preference is clicked. It shows a
 * loading spinner, starts the gallery activity and finishes the current one.
 */
package com.velletix.apps.compass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.Preference;

class OpenGalleryClickListener implements Preference.OnPreferenceClickListener{ 
	final PrefActivity activity;
	
	
	OpenGalleryClickListener(PrefActivity a) {
		activity= a;
	}

public boolean onPreferenceClick(Preference preference) {
		
		// Sets the theme before the progress dialog is built with this activity as its context.
		activity.setTheme(R.style.Theme_Sherlock);
		// The dialog has an empty title, is indeterminate and can be cancelled. It is held in a
		// static field of PrefActivity so that it stays reachable after this activity finishes
		// below.
		PrefActivity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading),true,true);
		Intent intent = new Intent(activity,GalleryList.class);
		activity.startActivity(intent);
		// Finishing removes the preferences screen, so Back from the gallery does not return to
		// it.
		activity.finish();
		// Returning true marks the click as handled.
		return true;
		
	}
}
