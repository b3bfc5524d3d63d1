/*
 * Callback for a MediaScannerConnection that scans one file with its MIME type once connected and
 * disconnects when the scan completes. The scanner field must be set to the owning connection
 * before it connects.
 */
package com.velletix.apps.compass;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    private final String path;
    private final String mimeType;
    MediaScannerConnection scanner;

    public MediaScanClient(String path, String mimeType) {
        super();
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public void onMediaScannerConnected() {
        scanner.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
