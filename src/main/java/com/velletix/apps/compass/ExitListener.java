/*
 * Exit button handler for the magnet warning dialog: terminates the process with status 0.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
	final DialogFactory owner;
	
	ExitListener(DialogFactory owner) {
		this.owner =  owner;
	}	
	
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
