/*
 * Dialog button listener that only dismisses its dialog, printing the IllegalArgumentException
 * that dismiss throws when the window is already detached.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {

	final DialogFactory owner;
	
	
	
	CloseDialogClickListener(DialogFactory owner) {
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
