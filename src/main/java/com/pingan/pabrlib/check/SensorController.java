package com.pingan.pabrlib.check;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pingan.pabrlib.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for one motion sensor. init(sensorType) looks up the default sensor of that type, and
 * subclasses supply the no-argument init. Readings reach the SensorEventListener callbacks, which
 * are native. The data and times arrays, the pause flag and the interval are plain fields shared
 * with those native methods, and getCollectedJsonData wraps the two arrays.
 */
public abstract class SensorController implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor sensor;
    public Context context;

    public long lastTime = 0;
    public JSONObject xyzJsonObject = new JSONObject();
    public JSONArray dataJsonArray = new JSONArray();
    public JSONArray timesJsonArray = new JSONArray();

    public JSONObject dataJsonObject = new JSONObject();
    public boolean isSensorPause = false;
    public int mTimeInterval = 200;

    public SensorController(Context context) {
        this.context = context;
    }

    /**
     * Relies on the context stored by the constructor. Per getDefaultSensor, sensor is null when
     * the device has no sensor of that type.
     */
    public void init(int sensorType) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(sensorType);
    }

    public abstract void init();

    @Override
    public native void onAccuracyChanged(Sensor sensor, int i);


    @Override
    public native void onSensorChanged(SensorEvent sensorEvent);

    public native void collectionData(double sensorDataX, double sensorDataY, double sensorDataZ);

    public void setSensorPause() {
        isSensorPause = true;
    }

    public void setSensorReStart() {
        isSensorPause = false;
    }

    /**
     * Puts the live arrays into the same dataJsonObject on every call. Every caller therefore gets
     * one shared object, and later additions to the arrays show up in it.
     */
    public JSONObject getCollectedJsonData() {
        try {
            dataJsonObject.put("data", dataJsonArray);
            dataJsonObject.put("times", timesJsonArray);
        } catch (JSONException e) {
            Log.e(e);
        }
        return dataJsonObject;
    }

    public native void start();

    public native void stop();


    /**
     * Replaces the default of 200. Nothing here checks the value, so zero or negative values are
     * stored as given.
     */
    public void setCollectionInterval(int timeInterval) {
        this.mTimeInterval = timeInterval;
    }

    public native void startSensor();

    public native boolean hasSensor();

    public native void stopSensor();

}
