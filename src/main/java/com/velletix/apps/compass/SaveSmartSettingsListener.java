/*
 * Resets saved preferences when a dialog button is confirmed, keeping only two values given at
 * construction. It then shows a confirmation message and closes the preferences screen.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

class SaveSmartSettingsListener implements DialogInterface.OnClickListener{
	final PrefActivity activity;
	/**
	 * This editor belongs to the preferences being reset, and its clear applies to every key in
	 * that store.
	 */
	private final SharedPreferences.Editor editor;
	private final boolean smartComment;
	private final int smartCount;
	
	SaveSmartSettingsListener (PrefActivity a,SharedPreferences.Editor e,boolean b, int i){
		activity= a;
		editor=e;
		smartComment=b;
		smartCount=i;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// clear followed by the two puts means that, after commit, the store holds only
		// smartcomment and smartcount. All other settings return to their defaults.
		editor.clear();
		editor.putBoolean("smartcomment", smartComment);
		editor.putInt("smartcount", smartCount);
		// commit writes synchronously before the toast and finish run, so the reset has been
		// stored when the screen closes.
		editor.commit();
		Toast.makeText(activity, activity.getString(R.string.init_ok), Toast.LENGTH_SHORT).show();
		// Closes the preferences screen after the reset.
		activity.finish();
	}
}
