/*
 * Dialog button listener that dismisses the dialog, printing rather than throwing the
 * IllegalArgumentException raised once its window is gone.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	final DialogFactory owner;
	
	
	
	DismissClickListener(DialogFactory owner) {
		this.owner = owner;
	}
	
	
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
}
