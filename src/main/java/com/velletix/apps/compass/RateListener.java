/*
 * Rate button handler: opens the app's store page through a market URI, then saves smartcomment as
 * false through the editor shared with the rate dialog.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

class RateListener implements DialogInterface.OnClickListener {
	final DialogFactory owner;
	private final Context context;
	private final SharedPreferences.Editor editor;
	
	RateListener(DialogFactory owner, Context context, 
			SharedPreferences.Editor editor) {
		this.owner = owner;
		this.context = context;
		this.editor = editor;
	}
	public void onClick (DialogInterface dialog, int which) {
		Uri uri = Uri.parse("market://details?id=" +  context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
		editor.putBoolean("smartcomment", false);
		editor.commit();
	};
}
