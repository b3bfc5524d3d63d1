/*
 * Completes a screenshot save on the thread that created the handler. It dismisses the progress
 * dialog, and on message 0 stores the file's path under capturepath, has the media scanner index
 * it, drops the root view's drawing cache and shows a done toast.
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

class ScreenshotSaveHandler extends Handler {
    private final ProgressDialog progressDialog;
    private final Context context;
    private final String directory;
    private final String fileName;
    private final View view;

    ScreenshotSaveHandler(ProgressDialog progressDialog, Context context, String directory, String fileName, View view) {
        super();
        this.progressDialog = progressDialog;
        this.context = context;
        this.directory = directory;
        this.fileName = fileName;
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; it is logged so the result is still handled.
            progressDialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // A NullPointerException in the success steps, e.g. from a null view, is logged and shown
        // with the save failure toast; steps done before the throw are not undone.
        try {
            if (msg.what == 0) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor prefsEditor = prefs.edit();
                // Committed first, so the stored path stays in place even if a later step throws.
                prefsEditor.putString("capturepath", directory + fileName);
                prefsEditor.commit();
                MediaScanHelper.scanFile(context, directory + fileName, "image/png");
                view.getRootView().destroyDrawingCache();
                Toast.makeText(context, context.getString(R.string.capture_done)
                        + " " + fileName, Toast.LENGTH_LONG).show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            CommonUtils.showToast(context, context.getString(R.string.save_nofile));
        }
        // Cleared on every path, including after a caught failure.
        MediaScanHelper.saving = false;
    }
}
