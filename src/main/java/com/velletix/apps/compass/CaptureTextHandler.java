/*
 * Receives the save result on the thread that created the handler, since the no-argument Handler
 * constructor binds to that thread's looper. On message 0 it shows a done toast, has the media
 * scanner index the PNG, stores its path under capturepath and drops the root view's drawing
 * cache. The progress dialog is dismissed and the saving flag cleared for every message.
 */
package com.velletix.apps.compass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class CaptureTextHandler extends Handler {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final String fileName;
    private final String directory;
    private final View view;

    CaptureTextHandler(ProgressDialog progressDialog, Context context, String fileName, String directory, View view) {
        super();
        this.progressDialog = progressDialog;
        this.context = context;
        this.fileName = fileName;
        this.directory = directory;
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached; it is logged so the remaining steps still run.
        try {
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (msg.what == 0) {
            // The toast names the PNG and adds a note that a text file was saved next to it.
            Toast.makeText(context, context.getString(R.string.capture_done)
                    + " " + fileName + " (.txt)", Toast.LENGTH_LONG).show();
            MediaScanHelper.scanFile(context, directory + fileName, "image/png");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.putString("capturepath", directory + fileName);
            prefsEditor.commit();
            view.getRootView().destroyDrawingCache();
        }
        MediaScanHelper.saving = false;
    }
}
