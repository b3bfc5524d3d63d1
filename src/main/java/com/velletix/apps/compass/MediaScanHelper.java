package com.velletix.apps.compass;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Screen captures: written as PNG on a worker thread, then handed to the media scanner.
 */
public class MediaScanHelper {
	/**
	 * Set while a capture is being written, so a second one does not start.
	 */
	static boolean saving = false;

	static boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Draws the whole window of the view now and writes it as name.png into the capture folder.
	 * ScreenshotSaveHandler answers when the file is written.
	 */
	static void saveCapture(Context context, View view, String name) {
		if (saving) {
			return;
		}
		saving = true;
		View root = view.getRootView();
		root.setDrawingCacheEnabled(true);
		root.buildDrawingCache();
		Bitmap bitmap = root.getDrawingCache();
		String directory = Environment.getExternalStorageDirectory().getPath() + "/Compass/";
		new File(directory).mkdirs();
		String fileName = name + ".png";
		ProgressDialog progressDialog = ProgressDialog.show(context, "",
				context.getString(R.string.loading), true);
		ScreenshotSaveHandler handler = new ScreenshotSaveHandler(progressDialog, context,
				directory, fileName, view);
		new Thread(new PngSaveRunnable(new File(directory + fileName), bitmap, handler, context)).start();
	}

	static void scanFile(Context context, String path, String mimeType) {
		MediaScanClient client = new MediaScanClient(path, mimeType);
		MediaScannerConnection connection = new MediaScannerConnection(context, client);
		client.scanner = connection;
		connection.connect();
	}
}
