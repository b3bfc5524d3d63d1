/*
 * Supplies an autofocus callback that takes no action when focusing finishes.
 */
package com.velletix.apps.compass;

import android.hardware.Camera;

class NoOpAutoFocusCallback implements Camera.AutoFocusCallback {

	/**
	 * Both the success flag and the camera are ignored, so a failed focus triggers no retry.
	 */
	public void onAutoFocus(boolean success, Camera camera) {

	}
}
