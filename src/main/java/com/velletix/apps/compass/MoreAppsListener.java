/*
 * Answers a click in a dialog built by DialogFactory by starting an ACTION_VIEW intent on a market
 * search for the publisher. It starts the intent from the context it was given, not from the
 * owner.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MoreAppsListener implements DialogInterface.OnClickListener {
	final DialogFactory owner;
	private final Context context;

	MoreAppsListener(DialogFactory owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	/**
	 * Opens the publisher's page in the market, as the promo bar does.
	 */
	public void onClick(DialogInterface dialog, int which) {
		// BottomBarTest expects this exact URI when the promo bar is clicked.
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:\"Sample Apps\""));
		context.startActivity(marketIntent);
	}
}
