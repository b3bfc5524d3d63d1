/*
 * Forwards a tap on an adapter view item to GalleryImageAdapter.selectImage with the tapped
 * position, ignoring the view and row id.
 */
package com.velletix.apps.compass;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    private final GalleryImageAdapter callback;
    final GalleryList galleryList;

    GalleryItemClickListener(GalleryList galleryList, GalleryImageAdapter callback) {
        this.galleryList = galleryList;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        callback.selectImage(position);
    }
}
