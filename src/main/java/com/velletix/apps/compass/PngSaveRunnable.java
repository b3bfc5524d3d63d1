package com.velletix.apps.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the bitmap as PNG on a worker thread and reports 0 on success or -1 on failure to the
 * handler.
 */
class PngSaveRunnable implements Runnable {
    private final File file;
    private final Bitmap bitmap;
    private final Handler handler;
    private final Context context;

    PngSaveRunnable(File file, Bitmap bitmap, Handler handler, Context context) {
        this.file = file;
        this.bitmap = bitmap;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        // A Looper is needed so the failure toast can be shown from this thread. It is quit before
        // loop(), so loop() returns at once and the line after it runs.
        Looper.prepare();
        try {
            FileOutputStream fo = new FileOutputStream(file.getAbsolutePath());
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
            fo.close();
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
