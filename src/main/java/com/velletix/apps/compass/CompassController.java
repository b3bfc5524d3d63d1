/*
 * Sets up sensors for the compass, using either the accelerometer and magnetometer pair or the
 * single orientation sensor, with one shared listener registered at samplingRate. It holds the
 * settings that the listener and each AngleSmoother read on every event: mode flags, declination,
 * samplingRate and the pitch threshold. Sensor choice and rate are read only in registerSensors,
 * so they must be set before that call. The view must be set before events arrive.
 */
package com.velletix.apps.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class CompassController {
    /**
     * Built with this controller so it can read settings and reach the view; the same instance is
     * used for every register and unregister call.
     */
    final SensorEventListener sensorListener = new CompassSensorListener(this);
    SensorManager sensorManager;
    Sensor orientationSensor;
    Sensor accelerometer;
    Sensor magnetometer;
    CompassView compassView;
    float declination = 0.0f;
    /**
     * Also sizes each AngleSmoother's window as samplingRate + 7 slots of a 10-slot array, so it
     * fits only for values up to 3, which covers the SENSOR_DELAY constants.
     */
    int samplingRate = SensorManager.SENSOR_DELAY_GAME;
    boolean dualSensorMode = true;
    boolean flatMode = false;
    private float pitchThreshold = 90 - 0.5f;
    Context context;

    public CompassController(Context context) {
        this.context = context;
    }

    // Stretches pitch piecewise so that pitchThreshold maps to 90 degrees
    final float mapPitch(float pitch) {
        // With threshold 89.5, pitch 44.75 maps to 45, and pitch 134.75 maps to 45.25*90/90.5 + 90
        // = 135.
        if (pitch < pitchThreshold)
            return pitch * 90 / pitchThreshold;
        else
            return (pitch - pitchThreshold) * 90 / (180 - pitchThreshold) + 90;
    }

    /**
     * Each sensor is the first one listed for its type; when a type has none, its field is left
     * unchanged.
     */
    public void registerSensors() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (dualSensorMode) {
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensors.size() > 0) {
                accelerometer = sensors.get(0);
            }

            sensors = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
            if (sensors.size() > 0) {
                magnetometer = sensors.get(0);
            }

            sensorManager.registerListener(sensorListener, accelerometer, samplingRate);
            sensorManager.registerListener(sensorListener, magnetometer, samplingRate);
        } else {
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (sensors.size() > 0) {
                orientationSensor = sensors.get(0);
            }
            sensorManager.registerListener(sensorListener, orientationSensor, samplingRate);
        }
    }

    public void setDeclination(float declination) {
        this.declination = declination;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    /**
     * Must be set before sensor events arrive, since the listener calls the view without a null
     * check.
     */
    public void setCompassView(CompassView compassView) {
        this.compassView = compassView;
    }

    public void setDualSensorMode(boolean dualSensorMode) {
        this.dualSensorMode = dualSensorMode;
    }

    /**
     * Unregisters each known sensor and then all of them, and clears sensorManager so a repeat
     * call does nothing until registerSensors runs again.
     */
    public void unregisterSensors() {
        if (sensorManager != null && sensorListener != null) {
            if (accelerometer != null)
                sensorManager.unregisterListener(sensorListener, accelerometer);
            if (magnetometer != null)
                sensorManager.unregisterListener(sensorListener, magnetometer);
            if (orientationSensor != null)
                sensorManager.unregisterListener(sensorListener, orientationSensor);
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
    }

    public void setPitchThreshold(float pitchThreshold) {
        this.pitchThreshold = pitchThreshold;
    }

    public void setFlatMode(boolean flatMode) {
        this.flatMode = flatMode;
    }
}
