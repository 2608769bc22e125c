/*
 * Judges whether a face check was done properly by pairing changes in the face's position relative
 * to the device with motion-sensor readings. The constructor builds one wrapper each for linear
 * acceleration, acceleration and gyroscope. Native methods collect pose data, control the sensors
 * and return the sensor data either as plain text or as gzip text.
 */
package com.pingan.pabrlib.check;

import android.content.Context;

import com.pingan.pabrlib.nativeso.PoseInfo;
import com.pingan.pabrlib.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸跟设备的相对位置变换 + 传感器 判断是否操做合法
 */

public class FaceDistanceManager extends FaceAndSensorManagerFacade {
    public static final String TAG = "FaceDistanceManager";
    /**
     * Codes numbered 1 to 3 for the sensorType parameter of hasSensor and setSensorInterval,
     * matching the three sensor wrappers below.
     */
    public static final int SENSOR_TYPE_LINEAR_ACCELERATION = 1;
    public static final int SENSOR_TYPE_ACCELEROMETER = 2;
    public static final int SENSOR_TYPE_GYROSCOPE = 3;


    public LinearAcceleration linearAcceleration;
    public Acceleration acceleration;
    public Gyroscope gyroscope;


    public JSONObject allCollectedJsonObject = new JSONObject();


    public String allCollectedJsonString = null;
    public String allCollectedJsonGZipString = null;

    public boolean isCollectData = true;  // 是否开启了检测
    public long lastDetectionTime = 0;//上一次检测时间
    /**
     * No Java code here assigns these arrays, so they start as null.
     */
    public JSONArray dataJsonArray;
    public JSONArray timesJsonArray;
    public int mTimeInterval = 200;


    public FaceDistanceManager(Context context) {
        linearAcceleration = new LinearAcceleration(context);
        acceleration = new Acceleration(context);
        gyroscope = new Gyroscope(context);
    }

    public native void collectionData(PoseInfo poseInfo);

    /**
     * Builds a new object on each call around the current arrays. Android's org.json drops a key
     * whose value is null, so with both arrays unset the result is {}. A JSONException is only
     * logged, and the method still returns whatever was put.
     */
    public JSONObject getCollectedJsonData() {
        JSONObject collectedJsonObject = new JSONObject();
        try {
            collectedJsonObject.put("data", dataJsonArray);
            collectedJsonObject.put("times", timesJsonArray);
        } catch (JSONException e) {
            Log.e(e);
        }
        return collectedJsonObject;
    }


    @Override
    public native boolean hasSensor(int sensorType);

    @Override
    public native void setSensorInterval(int sensorType, int timeInterval);

    @Override
    public native void setAllSensorInterval(int timeInterval);

    @Override
    public native void setSensorReStartCounting();

    @Override
    public native void setSensorPauseCounting();

    @Override
    public native void start();

    @Override
    public native void stop();

    @Override
    public native String getSensorData();

    @Override
    public native String getGZipSensorData();
}
