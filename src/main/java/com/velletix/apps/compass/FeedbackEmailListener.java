/*
 * Opens a mail composer to send feedback when a dialog button is pressed. The message is addressed
 * to the app's own address, and its subject is built from the version text, the device model and
 * the network country code.
 */
package com.velletix.apps.compass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

class FeedbackEmailListener implements DialogInterface.OnClickListener{  
	final DialogFactory owner;
	private final Context context;
	FeedbackEmailListener(DialogFactory d,Context c){
		owner=d;
		context=c;
	}
	/**
	 * Only ActivityNotFoundException, thrown when no app handles the send intent, is caught and
	 * logged. Other failures propagate.
	 */
	public void onClick(DialogInterface dialog, int which) {
		try {
			final Intent i = new Intent(Intent.ACTION_SEND);
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// This can be empty, for example with no network, and the subject handles that case.
			String cc = tm.getNetworkCountryIso();
			i.setType("plain/text");
			// EXTRA_EMAIL expects a String array of recipients, so the single address is wrapped
			// in one.
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { (String) context.getText(R.string.my_email) } );
			// Separator trace: with comma style and country "de" the subject ends "MODEL, de";
			// with comma style and no country it ends "MODEL "; otherwise it ends "MODEL. de" or
			// "MODEL.".
			i.putExtra(Intent.EXTRA_SUBJECT, "[" + context.getText(R.string.app_compass_ver) + "] " 
							+ Build.MODEL + ((AppUtils.usesCommaSeparator(context))?(cc.length()>0?", "+ cc:" "):(cc.length()>0?". "+ cc:".")));
			// The body starts empty.
			i.putExtra(Intent.EXTRA_TEXT, ""  );
			context.startActivity(i);
		} catch(ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}
