/*
 * Dialog click listener that holds a SmartCompass and takes no action when a dialog button is
 * clicked.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final SmartCompass scp;
    
    DismissClickListener2(SmartCompass scp) {
        this.scp = scp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
