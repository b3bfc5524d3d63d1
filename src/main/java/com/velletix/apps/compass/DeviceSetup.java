package com.velletix.apps.compass;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Reads what the device offers: its screen, magnetic sensor and camera.
 */
class DeviceSetup {
	private final Context context;
	private final DisplayMetrics metrics;

	DeviceSetup(Context context) {
		this.context = context;
		metrics = context.getResources().getDisplayMetrics();
	}

	boolean isMagnetic() {
		return CommonUtils.isCompassSupported(context);
	}

	/**
	 * The screen's long side in millimetres. Example: 1280 px at 320 dpi is 4 inches, 101.6 mm.
	 */
	float getDeviceWidth() {
		if (metrics.widthPixels > metrics.heightPixels) {
			return metrics.widthPixels / metrics.xdpi * 25.4f;
		}
		return metrics.heightPixels / metrics.ydpi * 25.4f;
	}

	/**
	 * The pitch that counts as upright, the same default as the "pitch90" preference.
	 */
	float getPitch90() {
		return 89.5f;
	}

	/**
	 * True where the device's natural orientation is landscape, so its sensor axes are turned 90
	 * degrees: unrotated it shows landscape, or turned a quarter it shows portrait.
	 */
	boolean hasSensor30() {
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation();
		boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
		boolean landscapeNow = context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
		return turned != landscapeNow;
	}

	/**
	 * Camera zoom steps per zoom index, 0 where there is no camera or it cannot zoom.
	 */
	int getZoomStep() {
		try {
			Camera camera = Camera.open();
			Camera.Parameters parameters = camera.getParameters();
			camera.release();
			return parameters.isZoomSupported() ? parameters.getMaxZoom() / CommonUtils.maxZoomIndex : 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * The angle between the screen's diagonals, 2·atan(long side / short side) in degrees. A 16:9
	 * screen gives about 121.
	 */
	float getAngle() {
		float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		return (float) Math.toDegrees(2 * Math.atan(longSide / shortSide));
	}
}
