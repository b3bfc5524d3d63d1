/*
 * Handles the PNG save result on the thread that created the handler. The progress dialog is
 * dismissed for every message, and message 0 also shows a done toast and has the file indexed as a
 * PNG. The saving flag is cleared last.
 */
package com.velletix.apps.compass;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SaveCompleteHandler extends Handler {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final String fileName;
    private final String directory;

    SaveCompleteHandler(ProgressDialog progressDialog, Context context, String fileName, String directory) {
        super();
        this.progressDialog = progressDialog;
        this.context = context;
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (msg.what == 0) {
            Toast.makeText(context, context.getString(R.string.capture_done) + " " + fileName, Toast.LENGTH_LONG).show();
            // directory must end with a path separator, since it is joined to fileName directly.
            MediaScanHelper.scanFile(context, directory + fileName, "image/png");
        }
        MediaScanHelper.saving = false;
    }
}
