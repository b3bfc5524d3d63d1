/*
 * Dialog button listener that opens the calibration video named by the my_youtube_calibrate string
 * through a vnd.youtube: URI, passing the same id as the VIDEO_ID extra.
 */
package com.velletix.apps.compass;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class YoutubeCalibrateClickListener implements DialogInterface.OnClickListener {
	
	final DialogFactory owner;
	
	private final Context context;
	
	
	
	YoutubeCalibrateClickListener(DialogFactory owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	
	public void onClick(DialogInterface dialog, int which) {
		String videoId = context.getString(R.string.my_youtube_calibrate);
		
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
			intent.putExtra("VIDEO_ID", videoId);
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			dialog.dismiss();
		}
	}

}
