/*
 * Writes a bitmap as a PNG and two strings as a text file on a worker thread, then reports to the
 * handler. It sends message 0 after both writes, or -1 with a failure toast when any step throws.
 * The saving flag in MediaScanHelper is cleared at the end on both paths.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

class BitmapAndTextSaveRunnable implements Runnable {
    private final File file;
    private final Bitmap bitmap;
    private final File textFile;
    private final String deviceText;
    private final String valuesText;
    private final Handler handler;
    private final Context context;

    BitmapAndTextSaveRunnable(File file, Bitmap bitmap, File textFile, String deviceText, String valuesText, Handler handler, Context context) {
        this.file = file;
        this.bitmap = bitmap;
        this.textFile = textFile;
        this.deviceText = deviceText;
        this.valuesText = valuesText;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        // Prepared so the failure toast can be shown from this thread. The looper is quit first, so
        // loop() returns at once and the assignment after it runs.
        Looper.prepare();
        try {
            FileOutputStream fo = new FileOutputStream(file.getAbsolutePath());
            try {
                // For PNG the quality argument is ignored, since the format is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
            } finally {
                fo.close();
            }
            fo = new FileOutputStream(textFile.getAbsolutePath());
            try {
                // Device text goes first, then the values text, both encoded with the platform
                // default charset and with nothing between them.
                fo.write(deviceText.getBytes());
                fo.write(valuesText.getBytes());
            } finally {
                fo.close();
            }

            // This is reached only after both streams are closed; if the text write fails, the PNG
            // stays on disk but -1 is sent.
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(-1);
            CommonUtils.showToast(context, context.getString(R.string.save_nofile));
        }
        Looper.myLooper().quit();
        Looper.loop();
        MediaScanHelper.saving = false;
    }
}
