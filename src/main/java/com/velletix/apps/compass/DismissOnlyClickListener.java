/*
 * Button listener whose only action is to dismiss the dialog, printing the
 * IllegalArgumentException that dismiss throws on a detached window.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class DismissOnlyClickListener implements DialogInterface.OnClickListener {
	
	final DialogFactory owner;
	
	
	
	DismissOnlyClickListener(DialogFactory owner) {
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
