package com.velletix.apps.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview behind the view finder. The camera is opened when the surface is created and
 * released when it is destroyed; the camera and its parameters are static, so zoom works on them
 * from anywhere.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
	static Camera camera;
	static Camera.Parameters cameraParameters;
	/**
	 * Exposure compensation steps per exposure index.
	 */
	static float exposureScale = 1.0f;
	private static boolean landscape = false;
	private static byte[] lastFrame;

	public Preview(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	/**
	 * Landscape shows the camera image unturned; portrait turns it by 90 degrees. Applied when the
	 * surface is created.
	 */
	static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	static boolean isZoomSupported() {
		return cameraParameters != null && cameraParameters.isZoomSupported();
	}

	/**
	 * Index 0 to CommonUtils.maxZoomIndex spreads over the camera's zoom range. Any other index,
	 * such as -99, changes nothing.
	 */
	static void setZoom(int index) {
		if (!isZoomSupported() || index < 0 || index > CommonUtils.maxZoomIndex) {
			return;
		}
		cameraParameters.setZoom(index * cameraParameters.getMaxZoom() / CommonUtils.maxZoomIndex);
		try {
			camera.setParameters(cameraParameters);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The last preview frame, or null before the first one. The NV21 frame (a luma plane, then
	 * interleaved V and U for each 2x2 block) is turned into RGB pixels.
	 */
	static Bitmap getBitmap() {
		if (lastFrame == null || cameraParameters == null) {
			return null;
		}
		Camera.Size size = cameraParameters.getPreviewSize();
		int[] pixels = new int[size.width * size.height];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				int luma = lastFrame[y * size.width + x] & 0xff;
				int chroma = size.width * size.height + (y / 2) * size.width + (x & ~1);
				int v = (lastFrame[chroma] & 0xff) - 128;
				int u = (lastFrame[chroma + 1] & 0xff) - 128;
				pixels[y * size.width + x] = 0xff000000
						| colorLevel(luma + 1.402f * v) << 16
						| colorLevel(luma - 0.344f * u - 0.714f * v) << 8
						| colorLevel(luma + 1.772f * u);
			}
		}
		return Bitmap.createBitmap(pixels, size.width, size.height, Bitmap.Config.ARGB_8888);
	}

	private static int colorLevel(float level) {
		return Math.max(0, Math.min(255, (int) level));
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			cameraParameters = camera.getParameters();
			camera.setDisplayOrientation(landscape ? 0 : 90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			cameraParameters = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		lastFrame = data;
	}
}
