/*
 * Turns sensor events into azimuth, pitch and roll for the controller's CompassView. In
 * dual-sensor mode it keeps the latest accelerometer and magnetometer vectors; on each magnetic
 * event it builds a rotation matrix, remaps it, smooths the three angles and passes them to the
 * view. In single-sensor mode it reads the orientation sensor's degrees directly. Each angle has
 * its own AngleSmoother, so their histories stay separate, and the controller supplies the mode
 * flags, declination and pitch mapping.
 */
package com.velletix.apps.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class CompassSensorListener implements SensorEventListener {
    final CompassController controller;
    float[] rotationMatrix;
    float[] remappedMatrix;
    float[] inclinationMatrix;

    float[] gravityValues;
    float[] magneticValues;
    boolean hasSensorData;
    AngleSmoother[] smoothers;
    float[] orientationAngles;
    /**
     * Counts accelerometer events since the last magnetic one; each magnetic event resets it to 0.
     */
    int magneticCount;
    /**
     * Field strength magnitude, truncated to int.
     */
    int magneticValue;
    float azimuth;
    float pitch;
    float roll;

    CompassSensorListener(CompassController controller) {
        this.controller = controller;
        rotationMatrix = new float[9];
        remappedMatrix = new float[9];
        inclinationMatrix = new float[9];

        gravityValues = new float[3];
        magneticValues = new float[3];
        hasSensorData = false;
        smoothers = new AngleSmoother[]{
                new AngleSmoother(controller),
                new AngleSmoother(controller),
                new AngleSmoother(controller)
        };
        orientationAngles = new float[3];
        magneticCount = 0;
        magneticValue = 0;
        azimuth = 0.0f;
        pitch = 0.0f;
        roll = 0.0f;
    }

    @Override
    public void onAccuracyChanged(Sensor s, int arg1) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (controller.dualSensorMode) {
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Cloned because the framework may reuse the event's values array after this call.
                gravityValues = event.values.clone();
                magneticCount++;
                // 100 accelerometer events without a magnetic one: report and stop listening
                if (magneticCount == 100) {
                    CommonUtils.showToast(controller.context, SmartCompass.magneticEnabled ? controller.context.getString(R.string.magnetic_sensor_error) : controller.context.getString(R.string.no_magnetic_error));
                    // Unregisters the same way as CompassController.unregisterSensors but leaves
                    // controller.sensorManager set, so a later unregisterSensors call still runs.
                    if (controller.sensorManager != null && controller.sensorListener != null) {
                        if (controller.accelerometer != null)
                            controller.sensorManager.unregisterListener(controller.sensorListener, controller.accelerometer);
                        if (controller.magnetometer != null)
                            controller.sensorManager.unregisterListener(controller.sensorListener, controller.magnetometer);
                        if (controller.orientationSensor != null)
                            controller.sensorManager.unregisterListener(controller.sensorListener, controller.orientationSensor);
                        controller.sensorManager.unregisterListener(controller.sensorListener);
                    }
                }
            } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticValues = event.values.clone();
                hasSensorData = true;
                magneticCount = 0;
                // Euclidean length of the field vector; e.g. 30, 40, 0 gives 50.
                magneticValue = (int) Math.sqrt(magneticValues[0] * magneticValues[0] + magneticValues[1] * magneticValues[1] + magneticValues[2] * magneticValues[2]);
                controller.compassView.setMagneticValue(magneticValue);
            }

            // hasSensorData is set only by a magnetic event and cleared below, so this runs once
            // per magnetic event; accelerometer events only refresh gravityValues.
            if (magneticValues != null && gravityValues != null && hasSensorData) {
                SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, magneticValues);
                // Swaps the device Y axis for world Z, the remap commonly used when the device is
                // held upright.
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
                SensorManager.getOrientation(remappedMatrix, orientationAngles);

                // Smoothing runs on the radians from getOrientation, before conversion to degrees.
                // Pitch becomes 90 minus the value before mapPitch: raw -0.5 rad (about -28.6
                // degrees) gives about 118.6.
                azimuth = (float) Math.toDegrees(smoothers[0].smooth(orientationAngles[0])) + controller.declination;
                pitch = 90 - (float) Math.toDegrees(smoothers[1].smooth(orientationAngles[1]));
                roll = (float) Math.toDegrees(smoothers[2].smooth(orientationAngles[2])) + 90;

                pitch = controller.mapPitch(pitch);
                controller.compassView.setAttitude(azimuth, pitch, roll);
                controller.compassView.postInvalidate();

                hasSensorData = false;
            }
        } else {
            // Orientation sensor values are degrees. Upright mode takes pitch from index 2 and
            // roll from negated index 1; flat mode uses negated index 1 for pitch and 90 minus
            // index 2 for roll.
            magneticValues = event.values.clone();
            if (!controller.flatMode) {
                azimuth = smoothers[0].smooth(magneticValues[0] + 90) + controller.declination;
                pitch = smoothers[1].smooth(magneticValues[2]);
                roll = smoothers[2].smooth(-magneticValues[1]);
                // Folds roll back into -90..90: 100 becomes 80 and -100 becomes -80.
                if (roll >= 90) {
                    roll = 180 - roll;
                }
                else if (roll <= -90)
                    roll = -(roll) - 180;
            }
            else {
                azimuth = smoothers[0].smooth(magneticValues[0] + 90) + controller.declination;
                pitch = smoothers[1].smooth(-magneticValues[1]);
                roll = smoothers[2].smooth(90 - magneticValues[2]);
            }

            // In upright mode, readings with pitch 86 or more are not passed on, so the view keeps
            // its last attitude but still redraws.
            if (controller.flatMode || pitch < 86)
                controller.compassView.setAttitude(azimuth, pitch, roll);
            controller.compassView.postInvalidate();
        }
    }
}
