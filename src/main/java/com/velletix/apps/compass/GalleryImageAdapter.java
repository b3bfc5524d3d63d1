/*
 * Supplies image thumbnails for an adapter view and saves the chosen image's file path. The
 * constructor runs two MediaStore queries into the parallel lists imageIds and imagePaths: first
 * images named compass.png or compass.jpg, then other images of at least 1024 bytes, newest first,
 * stopping once the combined count reaches 50. getView decodes a subsampled bitmap for each
 * position, and selectImage looks up the path again by id, stores it under "compassbackurl" and
 * finishes the activity.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

class GalleryImageAdapter extends BaseAdapter {
    private Context context;
	/**
	 * Display density scale that turns the 82 and 4 unit sizes in getView into pixels; at density
	 * 2.0 a cell is 164 px square.
	 */
	private float density;
	/**
	 * Kept parallel to imageIds, so index n in both lists refers to the same MediaStore row;
	 * getView reads paths and selectImage reads ids at that index.
	 */
	private ArrayList imagePaths;
	private ArrayList imageIds;
	final GalleryList activity;
	private String queryPrefix;
	private String querySuffix;
	
	GalleryImageAdapter(GalleryList activity, Context c) {
		this.activity = activity;
		context = c;
		imagePaths = new ArrayList();
		imageIds = new ArrayList();
		density = context.getResources().getDisplayMetrics().density;
		loadImages(imageIds, imagePaths);
	}
	
	/**
	 * Looks up the row whose _ID equals imageId and returns its DATA column (the file path), or
	 * null when the cursor is null or empty or a RuntimeException is thrown.
	 */
	private String findImagePath(String queryPrefix, String querySuffix, String imageId) {
	    String imagePath = null;
	    Cursor cur;
	    String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
	    cur = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	    	projection, "_ID='" + imageId + "'", 
	    	null, null);
	    
	    try {
	    	if (cur == null)
	    		return imagePath;
	    	if (cur != null) {
	    		if (cur.moveToFirst() && cur.getCount() > 0) {
	    			int columnId = cur.getColumnIndex(MediaStore.Images.Media.DATA);
	    			imagePath = cur.getString(columnId);
	    		}
	    		cur.close();
	    	}
	    } catch (RuntimeException e){
	        e.printStackTrace();
	    }
	    return imagePath;
	}
	
	/**
	 * Fills both lists in place. The counter i runs across both queries; the second loop uses it
	 * for the 50-entry limit and to decide whether to show the empty-gallery toast.
	 */
	private void loadImages(ArrayList imageIds, ArrayList imagePaths) {
	    Cursor cur;
		int i = 0;
		String sortBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
	    String whereClause = MediaStore.Images.Media.DISPLAY_NAME + " = ? OR " + MediaStore.Images.Media.DISPLAY_NAME + " = ?";
	    String whereClauseAll = MediaStore.Images.Media.DISPLAY_NAME + " <> ? AND " + MediaStore.Images.Media.DISPLAY_NAME + " <> ?";
	    String[] params = new String[] { "compass.png", "compass.jpg" }; 
	    String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED};
	    String[] params2 = new String[] { "compass.png", "compass.jpg" };
	    
	    cur = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, whereClause, params, null);
	    
	    if (cur != null) {
	    	try {
	    		if (cur.moveToFirst()) {
	    			String fileId, filePath, fileName, fileSize;
	    			int idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);
	    			int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
	    			int displayColumn = cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
	    			int sizeColumn = cur.getColumnIndex(MediaStore.Images.Media.SIZE);
	    			int dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
	    			do {
	    				fileId = cur.getString(idColumn);
	    				filePath = cur.getString(dataColumn);
	    				fileName = cur.getString(displayColumn);
	    				fileSize = cur.getString(sizeColumn);
	    				// Rows with a null display name are skipped, and an id is always added
	    				// together with its path, so the two lists stay the same length.
	    				if (fileName != null) {
	    					imageIds.add(fileId);
	    					imagePaths.add(filePath);
	    					i++;
	    				}
	    			} while (!cur.isClosed() && cur.moveToNext());
	    		}	    	 
	    	} catch (RuntimeException e){
	    		e.printStackTrace();
	    	} finally {
	    		cur.close();
	    	}
	    }
	    
	    // Now get all other images
	    cur = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, whereClauseAll, params2, sortBy);
	    
	    try {
	    	// When the second query returns a null cursor, the toast is shown and the method
	    	// returns; the finally block still runs and skips close because cur is null.
	    	if (cur == null) {
	    		Toast.makeText(
	                    context,
	                    "No photo!!",
	                    Toast.LENGTH_LONG).show();	    		
	    		return;
	    	}
	    	if (cur != null && cur.moveToFirst()) {
	    		String fileId, filePath, fileName, fileSize;
	    		int idColumn = cur.getColumnIndex(MediaStore.Images.Media._ID);
	    		int dataColumn = cur.getColumnIndex(MediaStore.Images.Media.DATA);
	    		int displayColumn = cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
	    		int sizeColumn = cur.getColumnIndex(MediaStore.Images.Media.SIZE);
	    		int dateColumn = cur.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
	    		do {
	    			fileId = cur.getString(idColumn);
	    			filePath = cur.getString(dataColumn);
	    			fileName = cur.getString(displayColumn);
	    			fileSize = cur.getString(sizeColumn);
	    			// Keeps only rows with a known size of at least 1024 bytes; a size that is not
	    			// an integer makes Integer.valueOf throw, and the catch then ends the scan
	    			// with the entries gathered so far.
	    			if (fileName != null && fileSize != null && Integer.valueOf(fileSize) >= 1024) {
	    				imageIds.add(fileId);
	    				imagePaths.add(filePath);
	    				i++;
	    			}
	    		} while (!cur.isClosed() && cur.moveToNext() && i <50);
	    	} else if (i == 0) { // No photo at all
	    		Toast.makeText(
	                    context,
	                    "No photo!!",
	                    Toast.LENGTH_LONG).show();
	    	}
	    } catch (RuntimeException e){
	    	e.printStackTrace();
	    } finally {
	    	if (cur != null) cur.close();
	    }		
	}
	
	/**
	 * pos must be a valid index into imageIds. commit() writes the path synchronously before the
	 * activity is finished.
	 */
	public final void selectImage(int pos) 
	{
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor editor = settings.edit();
	    String imagePath = findImagePath(queryPrefix, querySuffix, (String)imageIds.get(pos));
	    editor.putString("compassbackurl", imagePath);
	    editor.commit();
	    activity.finish();
	}    

	@Override
	public int getCount() {
		return imageIds.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ImageView imageView;
	    // New views get a fixed square size and density-scaled padding; recycled views keep those
	    // settings and only receive a new bitmap, so a recycled view keeps its old image when
	    // decoding fails.
	    if (convertView == null) {
	        imageView = new ImageView(context);
	        imageView.setLayoutParams(new AbsListView.LayoutParams((int)(82 * density), 
	        		(int)(82 * density)));
	        imageView.setAdjustViewBounds(true);
	        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        imageView.setPadding((int)(4 * density), (int)(4 * density), (int)(4 * density), (int)(4 * density));
	    } else {
	        imageView = (ImageView)convertView;
	    }
	    BitmapFactory.Options o = new BitmapFactory.Options();
	    // Decodes at 1/16 of each dimension above API 10 and at 1/8 otherwise; a 4000 by 3000
	    // photo becomes about 250 by 187, or 500 by 375, before scaling.
	    o.inSampleSize = Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? 16: 8;
	    Bitmap bm = BitmapFactory.decodeFile((String) imagePaths.get(position), o);
	    if (bm != null) {
	    	// Stretches the sample to exactly 82 times density pixels per side, ignoring aspect
	    	// ratio, with filtering on.
	    	bm = Bitmap.createScaledBitmap(bm, (int)(82*density), (int)(82*density), true);
	        imageView.setImageBitmap(bm);
	    }
	    return imageView;
	}
}
