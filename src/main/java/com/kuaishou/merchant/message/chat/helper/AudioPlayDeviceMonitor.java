/*
 * Watches the proximity sensor during voice playback and switches the audio route between earpiece
 * and speaker. start lazily gets the sensor service and a proximity screen-off wake lock,
 * registers sensorListener and requests audio focus. stop undoes these steps and restores the
 * speaker route. A sensor reading changes the route only when it differs from the current mode.
 * The listener hears of a change only when the route manager then reports the expected mode.
 */
package com.kuaishou.merchant.message.chat.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;

import com.kuaishou.merchant.core.audio.SimpleAudioFocusHelper;
import com.kwai.robust.PatchProxy;

import audioroute.AudioRouteManager;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class AudioPlayDeviceMonitor {
    public Context context;
    public volatile SensorManager sensorManager;
    public volatile PowerManager.WakeLock wakeLock;
    public PlayDevChangeListener listener;

    public SimpleAudioFocusHelper audioFocusHelper = new SimpleAudioFocusHelper();


    public interface PlayDevChangeListener {
        void onPlayDevChanged(int newDev);
    }

    public final void restoreAudioRoute() {
        if (PatchProxy.applyVoid(null, this, AudioPlayDeviceMonitor.class, "3")) {
            return;
        }
        // Route mode 3 is left untouched; any other mode is sent back to the speaker.
        if (AudioRouteManager.getRouteMode(context) != 3) {
            AudioRouteManager.routeToSpeaker(context);
        }
    }

    public void setListener(PlayDevChangeListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, AudioPlayDeviceMonitor.class, "1")) {
            return;
        }
        // Lazy creation runs under the monitor lock so concurrent starts build each handle once.
        // Both fields are volatile because they are also read outside the lock.
        synchronized (this) {
            this.context = context.getApplicationContext();
            if (sensorManager == null) {
                sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            }
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
                // The wake lock is only created on Lollipop or later with a PowerManager present;
                // otherwise it stays null, and every use checks for that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && powerManager != null) {
                    wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                            AudioPlayDeviceMonitor.class.getSimpleName());
                }
            }
        }
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        audioFocusHelper.requestFocus();
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, AudioPlayDeviceMonitor.class, "2")) {
            return;
        }
        // Unregistering, the route restore and the wake lock release run only once start has
        // obtained a SensorManager; audio focus is abandoned in every case.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            restoreAudioRoute();
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        audioFocusHelper.abandonFocus();
    }

    public final SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (PatchProxy.applyVoidOneRefs(event, this, getClass(), "1")) {
                return;
            }
            int mode = AudioRouteManager.getRouteMode(context);
            // Route mode 3 suppresses all switching.
            if (mode == 3) {
                return;
            }
            if (event.values == null || event.values.length <= 0) {
                return;
            }
            if (Sensor.TYPE_PROXIMITY == event.sensor.getType()) {
                // 距离传感器读数为 0 表示有物体贴近
                if (event.values[0] == 0) {
                    //听筒
                    if (mode != 2) {
                        if (wakeLock != null && !wakeLock.isHeld()) {
                            // The lock times out after 70 × 1000 = 70000 ms even if no far reading
                            // arrives.
                            wakeLock.acquire(70 * 1000);
                        }
                        AudioRouteManager.routeToEarpiece(context);
                        // The mode is read again after routing; the listener fires only if it now
                        // reports 2.
                        int finalNewDev = AudioRouteManager.getRouteMode(context);
                        if (listener != null && finalNewDev == 2) {
                            listener.onPlayDevChanged(finalNewDev);
                        }
                    }
                } else {
                    //扬声器
                    if (mode != 1) {
                        // A far reading lets the screen back on by releasing the proximity lock.
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        AudioRouteManager.routeToSpeaker(context);
                        int finalNewDev = AudioRouteManager.getRouteMode(context);
                        // The listener fires only if the route now reports 1.
                        if (listener != null && finalNewDev == 1) {
                            listener.onPlayDevChanged(finalNewDev);
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    };

}
