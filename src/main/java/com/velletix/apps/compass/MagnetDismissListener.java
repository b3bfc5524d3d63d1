/*
 * OK button handler for the magnet warning dialog: it only dismisses the dialog, and prints the
 * stack trace if dismiss throws an IllegalArgumentException.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class MagnetDismissListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    
    MagnetDismissListener(DialogFactory owner) {
        this.owner = owner;
    }    
	public void onClick(DialogInterface dialog, int which) {        
        try{
            dialog.dismiss();
        }
        catch(IllegalArgumentException ie){
            ie.printStackTrace();
        }    	
	}
}
