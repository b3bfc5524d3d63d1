package com.velletix.apps.compass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen. SmartCompass reads every setting again when it resumes.
 */
public class PrefActivity extends SherlockPreferenceActivity {
	/**
	 * Shown while the picture list loads; GalleryList dismisses it, since this activity is
	 * finished by then.
	 */
	static ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		// The background picture is only used without the camera.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		findPreference("compassback").setEnabled(!prefs.getBoolean("iscamera", true));
		findPreference("iscamera").setOnPreferenceChangeListener(new CompassBackPreferenceListener(this));
		findPreference("compassbackpick").setOnPreferenceClickListener(new OpenGalleryClickListener(this));
		findPreference("reset").setOnPreferenceClickListener(new ShowDialogClickListener(this));
	}

	/**
	 * Dialog 0 resets every setting but the launch count and the rate flag.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		return new AlertDialog.Builder(this)
				.setTitle(R.string.reset_title)
				.setMessage(R.string.reset_msg)
				.setPositiveButton(R.string.ok, new SaveSmartSettingsListener(this, prefs.edit(),
						prefs.getBoolean("smartcomment", true), prefs.getInt("smartcount", 0)))
				.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
				.create();
	}
}
