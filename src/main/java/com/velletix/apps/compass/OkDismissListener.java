/*
 * Positive-button handler for the app info dialog that only dismisses it; an
 * IllegalArgumentException from dismiss is printed and not rethrown.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class OkDismissListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    
	OkDismissListener(DialogFactory owner) {
        this.owner = owner;
    }
    public void onClick(DialogInterface dialog, int id) {
        try{
            dialog.dismiss();
        }
        catch(IllegalArgumentException ie){
            ie.printStackTrace();
        }
    }
}
