/*
 * Dismisses the clicked dialog and only logs an IllegalArgumentException from the dismissal, so
 * that pressing the button cannot crash the app.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;


class DismissDialogListener implements DialogInterface.OnClickListener {
	final DialogFactory owner;
	
	DismissDialogListener(DialogFactory d) {
		owner = d;
	}

@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();	
		} catch (IllegalArgumentException e) {
			// The exception is logged and then swallowed, and the dialog is left in whatever state
			// dismiss reached.
			e.printStackTrace();
		}
		
	}
}
