/*
 * Builds a grid of the device's pictures at runtime. GalleryImageAdapter supplies the cells and
 * GalleryItemClickListener handles a picked one, and both are given this activity. Once the grid
 * is shown, the activity closes the progress dialog that PrefActivity left open while the list
 * loaded.
 */
package com.velletix.apps.compass;

import android.os.Bundle;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Picks the compass background from the device's pictures.
 */
public class GalleryList extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GalleryImageAdapter adapter = new GalleryImageAdapter(this, this);
		GridView grid = new GridView(this);
		grid.setNumColumns(GridView.AUTO_FIT);
		// Columns are 82 dp wide, so at density 2.0 they are 164 px, and AUTO_FIT fits as many as
		// the width allows.
		grid.setColumnWidth((int) (82 * getResources().getDisplayMetrics().density));
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new GalleryItemClickListener(this, adapter));
		setContentView(grid);

		if (PrefActivity.progressDialog != null) {
			try {
				// Dismiss can throw IllegalArgumentException when the dialog's window is already
				// gone.
				PrefActivity.progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			// Cleared whether or not dismiss worked, so the same dialog is never dismissed twice.
			PrefActivity.progressDialog = null;
		}
	}
}
