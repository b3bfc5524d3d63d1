/*
 * A content provider for the tests, registered under the media store authority. It keeps images in
 * an in-memory SQLite table that a test fills through addImage. Every query, whatever its URI, is
 * answered from that table, and every call records its argument as a file sent to be scanned.
 * Insert, update and delete change nothing.
 */
package com.velletix.apps.compass;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's media store for the tests: an image table that a test fills, and the files that
 * the media scanner is asked to scan.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * In-memory database, created in onCreate.
     */
    private SQLiteDatabase db;
    /**
     * Arguments of every call, in order; call adds them while holding the list's own lock.
     */
    final List<String> scanned = new ArrayList<>();

    static MediaStoreProvider register() {
        // Creates the provider and registers it, so content resolver queries for media store URIs
        // reach this instance.
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The column names match the MediaStore.Images.Media constants used in addImage.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " _size INTEGER, date_modified INTEGER)");
        return true;
    }

    void addImage(String path, String name, long size, long modified) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.SIZE, size);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        db.insert("images", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored, so every media query reads the images table.
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        synchronized (scanned) {
            // The method name is ignored; each call adds its argument.
            scanned.add(arg);
        }
        return new Bundle();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
