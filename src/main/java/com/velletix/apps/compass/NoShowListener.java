/*
 * Negative-button handler for the tip dialog; it stores the preference before dismissing, so the
 * flag is saved even if dismiss fails.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Dismisses the dialog and sets the visitcompass property to false.
 */
class NoShowListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final Context context;
    
    NoShowListener(DialogFactory owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
    public void onClick(DialogInterface dialog, int id) {
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor editor = settings.edit();    	
        // commit() writes synchronously before the dialog is touched, and an
        // IllegalArgumentException from dismiss is only printed, so the stored value stays in
        // place.
        editor.putBoolean("visitcompass", false);
        editor.commit();
        try{
            dialog.dismiss();
        }
        catch(IllegalArgumentException ie){
            ie.printStackTrace();
        }                
    }	
}
