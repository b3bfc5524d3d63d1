/*
 * Answers a click in a dialog of SmartCompass by starting an ACTION_VIEW intent on the market
 * details page of this package. Neither the dialog nor the pressed button is looked at.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ExpireDialogListener implements DialogInterface.OnClickListener {
	final SmartCompass compass;

	ExpireDialogListener(SmartCompass compass) {
		this.compass = compass;
	}

	/**
	 * Opens this package's store page, where the newer version is.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" + compass.getPackageName());
		compass.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
