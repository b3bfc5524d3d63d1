/*
 * Dialog button listener that opens the compass video named by the my_youtube_compass string
 * through a vnd.youtube: URI, with the id also sent in the VIDEO_ID extra.
 */
package com.velletix.apps.compass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class YoutubeCompassClickListener implements DialogInterface.OnClickListener {
	
	final DialogFactory owner;
	
	private final Context context;
	
	
	
	YoutubeCompassClickListener(DialogFactory owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	
	public void onClick(DialogInterface dialog, int which) {
		String videoId = context.getString(R.string.my_youtube_compass);
		
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
			intent.putExtra("VIDEO_ID", videoId);
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// If no app handles the URI the dialog is dismissed instead, and a second catch covers
			// the IllegalArgumentException that dismiss raises once the window is detached.
			ex.printStackTrace();
			
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	
	}

}
