package com.pingan.pabrlib.check;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Face-distance and motion-sensor data collection as the detection helpers drive it. */
public abstract class FaceAndSensorManagerFacade {
    private boolean counting = true;

    public abstract boolean hasSensor(int sensorType);

    public abstract void setSensorInterval(int sensorType, int timeInterval);

    public abstract void setAllSensorInterval(int timeInterval);

    public abstract void setSensorReStartCounting();

    public abstract void setSensorPauseCounting();

    public abstract void start();

    public abstract void stop();

    public abstract String getSensorData();

    public abstract String getGZipSensorData();

    /** Stops and starts collection again. */
    public void restart() {
        stop();
        start();
    }

    /** Starts listening to the motion sensors. */
    public void registerSensor() {
        start();
    }

    /** Stops listening to the motion sensors. */
    public void unregisterSensor() {
        stop();
    }

    /** Resumes (true) or pauses (false) counting sensor samples. */
    public void setCounting(boolean counting) {
        this.counting = counting;
        if (counting) {
            setSensorReStartCounting();
        } else {
            setSensorPauseCounting();
        }
    }

    public boolean isCounting() {
        return counting;
    }

    /** One motion sensor of the device: while started, keeps its latest x/y/z reading. */
    public static class MotionSensor implements SensorEventListener {
        private final SensorManager sensorManager;
        private final Sensor sensor;
        private final float[] last = new float[3];
        private int intervalMillis = 200;
        private boolean started;

        public MotionSensor(Context context, int sensorType) {
            sensorManager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(sensorType);
        }

        public boolean isAvailable() {
            return sensor != null;
        }

        public void setInterval(int millis) {
            intervalMillis = millis;
        }

        public void start() {
            if (sensor != null && !started) {
                started = sensorManager.registerListener(this, sensor, intervalMillis * 1000);
            }
        }

        public void stop() {
            if (sensor != null && started) {
                sensorManager.unregisterListener(this);
                started = false;
            }
        }

        /** Latest x, y, z reading (zeros before the first one). */
        public synchronized float[] getValues() {
            return last.clone();
        }

        @Override
        public synchronized void onSensorChanged(SensorEvent event) {
            int n = Math.min(3, event.values.length);
            System.arraycopy(event.values, 0, last, 0, n);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
