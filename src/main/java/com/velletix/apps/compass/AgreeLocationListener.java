/*
 * Handles the agree button of the location consent dialog: it records the consent in the default
 * shared preferences and then closes the dialog.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class AgreeLocationListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final Context context;
    
    AgreeLocationListener(DialogFactory owner, Context context) {
        this.owner = owner;
        this.context = context;        
    } 
	public void onClick(DialogInterface dialog, int which) {
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor editor = settings.edit();    	
		// Consent is stored as false under "agreecompass", and commit() writes it synchronously
		// before dismiss, so the value is saved even if dismiss throws.
		editor.putBoolean("agreecompass", false);
		editor.commit();
        try{
            dialog.dismiss();
        }
        catch(IllegalArgumentException ie){
            ie.printStackTrace();
        }
	} 
}
