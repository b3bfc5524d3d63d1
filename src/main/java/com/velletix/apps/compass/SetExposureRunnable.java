/*
 * Maps a slider-style index onto the camera's exposure compensation range and applies it. It reads
 * and writes the static camera and parameters held by Preview, so it acts on whichever camera
 * Preview currently holds.
 */
package com.velletix.apps.compass;

/**
 * Runnable, so the change can be posted and run later rather than inside the caller.
 */
class SetExposureRunnable implements Runnable {
	final Preview preview;
	private final int index;
	SetExposureRunnable(Preview p,int r) {
		preview = p;
		index=r;
	}
	@Override
	public void run() {
		// With no parameters loaded, nothing is changed.
		if (Preview.cameraParameters!= null) {
			// Clamping trace with min -2, max 2 and a scale of 1: index -1 gives -2; index 3 gives
			// 3, which is within the span of 4, so the value is -2 + 3 = 1; index 6 gives 6, which
			// is over 4, so the value is 2.
			if (index<0) {
				Preview.cameraParameters.setExposureCompensation(Preview.cameraParameters.getMinExposureCompensation());
			} else if ((int) (index*Preview.exposureScale) > Preview.cameraParameters.getMaxExposureCompensation()-Preview.cameraParameters.getMinExposureCompensation()) Preview.cameraParameters.setExposureCompensation(Preview.cameraParameters.getMaxExposureCompensation());
			else 	Preview.cameraParameters.setExposureCompensation((int) (index*Preview.exposureScale)+Preview.cameraParameters.getMinExposureCompensation());
			// Failures from applying the parameters, including a missing camera, are logged and
			// ignored, and the in-memory parameters still keep the new value.
			try {
					Preview.camera.setParameters(Preview.cameraParameters);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
