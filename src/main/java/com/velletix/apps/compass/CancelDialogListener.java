/*
 * Closes the dialog whose button was pressed, and only logs an IllegalArgumentException thrown
 * while dismissing it so that the click handler does not crash.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

	final PrefActivity activity;
	
	CancelDialogListener(PrefActivity a) {
		activity = a;
	}
	/**
	 * The button index in which is not read, so every button wired to this listener behaves the
	 * same way.
	 */
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();	

		} catch (IllegalArgumentException e) {
			// The failure is printed to the log and the click is otherwise treated as done.
			e.printStackTrace();
		}
	}

}
