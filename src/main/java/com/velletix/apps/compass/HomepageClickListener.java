/*
 * Dialog button listener that opens the address in the my_homepage_compass string with an
 * ACTION_VIEW intent, leaving the choice of app to the system.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class HomepageClickListener implements DialogInterface.OnClickListener {
	
	final DialogFactory owner;
	
	private final Context context;
	
	
	
	HomepageClickListener(DialogFactory owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	
	public void onClick(DialogInterface dialog, int which) {
		// getText returns a CharSequence, which is cast to String before Uri.parse.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) context.getText(R.string.my_homepage_compass)));
		context.startActivity(intent);
	}

}
