package com.kwai.FaceMagic.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the device's rotation-vector sensor for effects that react to how the phone is held.
 * Each reading gives the roll angle in degrees and the attitude as a quaternion (w, x, y, z). It
 * listens from construction until unregisterSensors; a device without the sensor never calls back.
 */
public class SensorOrientationListener implements SensorEventListener {

    public interface OrientationCallback {
        void onOrientationChanged(float rotation, float[] attitude);
    }

    public final OrientationCallback callback;
    public final SensorManager sensorManager;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public SensorOrientationListener(Context context, OrientationCallback callback) {
        this.callback = callback;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void unregisterSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        float[] attitude = new float[4];
        SensorManager.getQuaternionFromVector(attitude, event.values);
        callback.onOrientationChanged((float) Math.toDegrees(orientation[2]), attitude);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
