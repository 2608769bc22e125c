/*
 * Reads the device's ambient light sensor and grades the surroundings as strong, moderate or dark
 * light. The constructor stores the thresholds and sampling settings, then registers the anonymous
 * listener for the default light sensor, so readings can arrive as soon as the object exists.
 * Starting and stopping collection, grading, the collected-data string and release are native
 * methods that share the fields below.
 */
package com.pingan.pabrlib.check;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 环境光强度检测
 */

public class AmbientLightManager {
    public static final String TAG = "AmbientLightManager";

    //光线等级
    public static final int LIGHT_STRONG = 1;//光线强
    public static final int LIGHT_MODERATE = 0;//光线适中
    public static final int LIGHT_DARK = -1;//光线弱


    public int sampleQuantity;//采集样本量
    public int intervalMills;//采用时间间隔

    /**
     * Light readings are never negative, so this starting value is far below any real reading and
     * shows that no reading has been stored yet.
     */
    public float currentLight = -10000;
    public long currentLightTime = 0;

    public long lastTime = 0;
    /**
     * A concurrent map with initial capacity 16, so entries can be written and read from different
     * threads without extra locking.
     */
    public ConcurrentHashMap<String, Integer> dataMap = new ConcurrentHashMap<>(16);
    public boolean collecting = false;

    public final SensorManager sensorManager;
    public Sensor sensor;

    public boolean stopOnFailure;
    public float lightStrongThresholds;
    public float lightDarkThresholds;

    public AmbientLightManager(Context context, boolean stopOnFailure, float lightStrongThresholds, float lightDarkThresholds, int sampleQuantity, int intervalMills) {
        this.stopOnFailure = stopOnFailure;
        this.lightStrongThresholds = lightStrongThresholds;
        this.lightDarkThresholds = lightDarkThresholds;
        this.sampleQuantity = sampleQuantity;
        this.intervalMills = intervalMills;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // Registration happens here rather than in startCollect, so the listener is live before
        // any collection begins. SENSOR_DELAY_NORMAL is the slowest of the standard sensor rates.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public final SensorEventListener listener = new SensorEventListener() {
        @Override
        public native void onSensorChanged(SensorEvent event);

        @Override
        public native void onAccuracyChanged(Sensor sensor, int accuracy);
    };

    public native void startCollect();

    public final native void collectData();

    public native void stopCollect();

    public native int check();

    public native String getCollectDate();

    public native void release();

}
