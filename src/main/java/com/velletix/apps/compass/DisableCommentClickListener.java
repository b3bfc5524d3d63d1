/*
 * Button listener that stores smartcomment as false, which stops SmartCompass.onCreate from
 * showing the rating dialog on later launches.
 */
package com.velletix.apps.compass;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class DisableCommentClickListener implements DialogInterface.OnClickListener {

	private final SharedPreferences.Editor editor;
	
	final DialogFactory owner;

	
	
	DisableCommentClickListener(DialogFactory owner, SharedPreferences.Editor editor) {
		this.owner = owner;
		this.editor = editor;
	}
	
	
	
	public void onClick(DialogInterface dialog, int which) {
		editor.putBoolean("smartcomment", false);
		// commit writes the preference synchronously.
		editor.commit();
	}

	
}
