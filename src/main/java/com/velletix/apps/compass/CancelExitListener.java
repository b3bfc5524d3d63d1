/*
 * Handles the cancel button of the location consent dialog by closing the dialog and finishing the
 * activity behind it.
 */
package com.velletix.apps.compass;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final Context context;
    
    CancelExitListener(DialogFactory owner, Context context) {
        this.owner = owner;
        this.context = context;
    }    
	public void onClick(DialogInterface dialog, int which) {        
        try{
            // The context must be an Activity because of this cast, and an exception from dismiss
            // skips finish().
            dialog.dismiss();
            ((Activity) context).finish();
        }
        catch(IllegalArgumentException ie){
            ie.printStackTrace();
        }    	
	}
}
