/*
 * Saves a bitmap as a PNG on a worker thread and reports through the handler. It sends 0 on
 * success, or -1 with a failure toast if opening, compressing or closing throws. The saving flag
 * in MediaScanHelper is cleared after the message is sent, on both paths.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

class PngSaveWorker implements Runnable {
    private final File file;
    private final Bitmap bitmap;
    private final Handler handler;
    private final Context context;

    PngSaveWorker(File file, Bitmap bitmap, Handler handler, Context context) {
        this.file = file;
        this.bitmap = bitmap;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        // The Looper allows the toast from this thread. It is quit first, so loop() returns at once.
        Looper.prepare();
        try {
            FileOutputStream fo = new FileOutputStream(file.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
            fo.close();
            // Sent only after close, so the receiver sees a finished file.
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
