/*
 * Bridges Android motion sensors to a native sensor manager identified by a long handle, or to a
 * Java listener when one is supplied. Constructors pick which of four sensors to look up from a
 * bit mask, read the display rotation and an optional sampling interval from the camera config,
 * and may register at once. onResume and onPause register and unregister the same sensors, and the
 * paused flag makes repeated calls do nothing. onSensorChanged turns each event type into a native
 * update call. release pauses, then marks the object disposed so later calls do nothing.
 */
package com.kwai.camerasdk.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.kwai.camerasdk.annotations.ReadFromNative;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.models.Page;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import cameraconfig.CameraConfigUtils;

import device.DeviceQuirks;

import camerasupport.DimenRes2;
import camerasupport.NativeLibraryLoader;

@Keep
@ReadFromNative
public class SensorUtils implements SensorEventListener, DimenRes2 {
    public static final String TAG = "DaenerysSensorUtils";
    /**
     * Standard gravity in m/s², used to scale gravity readings so that a device at rest reads
     * about 1 on the downward axis.
     */
    public static final float G = 9.81f;
    /**
     * Bits of the sensorFlag mask, combined with OR; for example 5 (1 | 4) selects linear
     * acceleration and gravity only.
     */
    public static final int SENSOR_CONFIG_LINEAR_ACCELERATION = 1;
    public static final int SENSOR_CONFIG_GYROSCOPE = 1 << 1;
    public static final int SENSOR_CONFIG_GRAVITY = 1 << 2;
    public static final int SENSOR_CONFIG_ROTATION_VECTOR = 1 << 3;
    public SensorManager sensorManager;
    public Sensor gyro_sensor_;
    public Sensor gravity_sensor_;
    public Sensor accelertion_sensor_;
    public Sensor rotation_sensor_;
    public Context context;
    public Display display_;
    /**
     * Holds a Surface.ROTATION_* value from Display.getRotation, refreshed on gravity events
     * unless the activity is locked to portrait or landscape.
     */
    public long displayRotation = 0;
    /**
     * Handle passed to every native call; it is 0 when a listener constructor is used and after
     * release.
     */
    public long native_sensor_manager = 0;
    public volatile boolean disposed = false;
    /**
     * Starts true so that the first onResume registers the sensors; onResume and onPause each flip
     * it, so a repeated call returns early.
     */
    public volatile boolean paused = true;
    /**
     * The default -1 matches neither locked orientation, so the display rotation is read again on
     * every gravity event.
     */
    public volatile int activityRequestedOrientation = -1;
    public SensorChangeListener listener = null;
    /**
     * Sampling interval in microseconds, or -1 to fall back to SENSOR_DELAY_NORMAL in onResume.
     */
    public int mSensorRateUs = -1;

    public final native void nativeSensorUpdateOrientation(long native_sensor_manager, float x, float y, float z);

    public final native void nativeSensorUpdateRotation(long native_sensor_manager, float alpha, float beta, float gamma);

    public final native void nativeSensorUpdateAcceleration(long native_sensor_manager, float x, float y, float z);

    public final native void nativeSensorUpdateRotationRate(long native_sensor_manager, float x, float y, float z);

    public final native void nativeSensorUpdateQuaternion(long native_sensor_manager, float x, float y, float z, float w);

    /**
     * Queried by getDisplayOrientationAngle, which subtracts the result from 360.
     */
    public final native int nativeGetSensorOrientation90(long native_sensor_manager);

    static {
        // Runs once when the class is loaded, so the native methods above are bound before any
        // instance calls them.
        NativeLibraryLoader.loadLibrary();
    }

    public SensorUtils(Context context, long native_sensor_manager) {
        this(context, native_sensor_manager, false);
    }

    public SensorUtils(Context context, SensorUtils.SensorChangeListener listener) {
        // This goes through the three-argument constructor with deferResume true, so nothing is
        // registered until onResume is called. The native handle is 0, and once the listener is set
        // every event goes to it.
        this(context, 0, true);
        this.listener = listener;
    }

    /**
     * Same as the two-argument listener constructor, but only the sensors whose bits are set in
     * sensorFlag are looked up.
     */
    public SensorUtils(Context context, SensorUtils.SensorChangeListener listener, int sensorFlag) {
        this(context, 0, true, sensorFlag);
        this.listener = listener;
    }

    // deferResume is forwarded, so the sensors are resumed here only when it is false
    public SensorUtils(Context context, long native_sensor_manager, boolean deferResume) {
        // Default mask with all four bits set (15), so every supported sensor is looked up.
        this(context, native_sensor_manager, deferResume, SENSOR_CONFIG_LINEAR_ACCELERATION | SENSOR_CONFIG_GYROSCOPE
                | SENSOR_CONFIG_GRAVITY | SENSOR_CONFIG_ROTATION_VECTOR);
    }

    public SensorUtils(Context context, long native_sensor_manager, boolean deferResume, int sensorFlag) {
        this.native_sensor_manager = native_sensor_manager;
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A sensor left null, either because its bit is clear or because getDefaultSensor found
        // none, is skipped by onResume and onPause.
        if ((sensorFlag & SENSOR_CONFIG_LINEAR_ACCELERATION) != 0) {
            accelertion_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        }
        if ((sensorFlag & SENSOR_CONFIG_GYROSCOPE) != 0) {
            gyro_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        if ((sensorFlag & SENSOR_CONFIG_GRAVITY) != 0) {
            gravity_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        }
        if ((sensorFlag & SENSOR_CONFIG_ROTATION_VECTOR) != 0) {
            rotation_sensor_ = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        // The rotation at construction is cached; a null display leaves it at 0.
        display_ = getDisplay();
        if (display_ != null) {
            displayRotation = display_.getRotation();
        }

        // 默认关闭采样率控制，传感器数据按 Android 系统 SensorManager.SENSOR_DELAY_NORMAL 回调
        // 配置开启时，使用配置的采样间隔采样及回调
        Page page = Page.kCommonPage;
        if (CameraConfigUtils.getConfig(page) != null && CameraConfigUtils.getConfig(page).mSensorConfig != null &&
                CameraConfigUtils.getConfig(page).mSensorConfig.enable) {
            // For example a configured 20 ms becomes 20000 µs; zero or negative values keep the -1
            // default.
            if (CameraConfigUtils.getConfig(page).mSensorConfig.daenerysSensorRateMs > 0) {
                // milliseconds to microseconds
                mSensorRateUs = CameraConfigUtils.getConfig(page).mSensorConfig.daenerysSensorRateMs * 1000;
            }
        }

        Log.i(TAG, "displayRotation = " + displayRotation + ",sensorRateUs = " + mSensorRateUs);

        // With deferResume true the caller must call onResume before any events arrive.
        if (!deferResume) {
            onResume();
        }
    }

    public final Display getDisplay() {
        // When the proxy returns anything other than the PatchProxyResult.class marker, that value
        // is used in place of the body below; the other methods follow the same pattern.
        Object result = PatchProxy.apply(null, this, SensorUtils.class, "6");
        if (result != PatchProxyResult.class) {
            return (Display) result;
        }
        // Returns null when there is no context or no window manager.
        if (context == null) {
            return null;
        }
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display display;

        if (wm != null) {
            display = wm.getDefaultDisplay();
        } else {
            display = null;
        }

        return display;
    }

    @Override
    public int getDisplayOrientationAngle() {
        Object result = PatchProxy.apply(null, this, SensorUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Once disposed the native handle is 0, so a fixed 0 is returned without calling native
        // code.
        if (disposed) {
            return 0;
        }
        // For example a native result of 90 gives 270, and 0 gives 360.
        return 360 - nativeGetSensorOrientation90(native_sensor_manager);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public synchronized void onPause() {
        if (PatchProxy.applyVoid(null, this, SensorUtils.class, "2")) {
            return;
        }
        if (disposed) {
            return;
        }
        if (paused) {
            return;
        }

        // The flag is set before the null check, so a missing SensorManager still counts as
        // paused.
        paused = true;

        if (sensorManager == null) {
            return;
        }

        // Each sensor is unregistered on its own, so sensors left null by the mask are skipped,
        // and any exception is logged instead of thrown.
        try {
            if (gyro_sensor_ != null) {
                sensorManager.unregisterListener(this, gyro_sensor_);
            }
            if (accelertion_sensor_ != null) {
                sensorManager.unregisterListener(this, accelertion_sensor_);
            }
            if (rotation_sensor_ != null) {
                sensorManager.unregisterListener(this, rotation_sensor_);
            }
            if (gravity_sensor_ != null) {
                sensorManager.unregisterListener(this, gravity_sensor_);
            }
            Log.i(TAG, "onPause unregisterListener");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "sensorManager unregister failed");
        }
    }

    @Override
    public synchronized void onResume() {
        if (PatchProxy.applyVoid(null, this, SensorUtils.class, "3")) {
            return;
        }
        if (disposed) {
            return;
        }
        if (!paused) {
            return;
        }

        paused = false;

        if (sensorManager == null) {
            return;
        }

        try {
            // A positive configured interval is passed as microseconds; otherwise the
            // SENSOR_DELAY_NORMAL constant is passed and the system picks the rate.
            int rateUs = mSensorRateUs > 0 ? mSensorRateUs : SensorManager.SENSOR_DELAY_NORMAL;
            if (accelertion_sensor_ != null) {
                sensorManager.registerListener(this, accelertion_sensor_, rateUs);
            }
            if (gyro_sensor_ != null) {
                sensorManager.registerListener(this, gyro_sensor_, rateUs);
            }
            if (rotation_sensor_ != null) {
                sensorManager.registerListener(this, rotation_sensor_, rateUs);
            }
            if (gravity_sensor_ != null) {
                sensorManager.registerListener(this, gravity_sensor_, rateUs);
            }
            Log.i(TAG, "onResume registerListener, useSensorRate:" + (mSensorRateUs > 0) + ",rate:" + rateUs);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "sensorManager register failed, the function may be not effect");
        }
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, SensorUtils.class, "5")) {
            return;
        }
        if (disposed) {
            return;
        }
        if (event.sensor == null) {
            return;
        }
        // While a listener is set it receives every event and no native update is sent.
        if (listener != null) {
            listener.onSensorChanged(event);
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // Readings are negated and divided by G; for example a flat device reporting 9.81 on z
            // gives z = -1.
            float x = -event.values[0] / G;
            float y = -event.values[1] / G;
            float z = -event.values[2] / G;
            // Unless the activity is locked to portrait or landscape, the current rotation is read
            // again so that the flip below follows screen rotation.
            if ((activityRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) &&
                    (activityRequestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
                displayRotation = display_.getRotation();
            }
            // ROTATION_180 时 x,y 手动反相
            if (displayRotation == Surface.ROTATION_180) {
                x = -x;
                y = -y;
            }
            // 满足条件时 x 轴手动反相
            if (DeviceQuirks.shouldFlipGravityX()) {
                x = -x;
            }
            nativeSensorUpdateOrientation(native_sensor_manager, x, y, z);
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            nativeSensorUpdateRotationRate(native_sensor_manager, event.values[0], event.values[1],
                    event.values[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            nativeSensorUpdateAcceleration(native_sensor_manager, event.values[0], event.values[1],
                    event.values[2]);
        } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            float[] quaternion = new float[4];
            // When there are more than four values, only the first four are copied into a
            // 4-element buffer, which both conversions below then use.
            float[] rotationVector = event.values;
            if (event.values.length > 4) {
                rotationVector = new float[4];
                System.arraycopy(event.values, 0, rotationVector, 0, 4);
            }
            SensorManager.getQuaternionFromVector(quaternion, rotationVector);
            // getQuaternionFromVector stores w first, so the components are reordered to x, y, z,
            // w for the native call.
            nativeSensorUpdateQuaternion(native_sensor_manager, quaternion[1], quaternion[2],
                    quaternion[3], quaternion[0]);
            // 添加旋转矩阵回调
            float[] rotate = new float[16];
            // A 16-element buffer receives a 4x4 row-major matrix, so indices 0, 1, 2, 6 and 10
            // below are entries of its upper-left 3x3 part.
            SensorManager.getRotationMatrixFromVector(rotate, rotationVector);
            float yaw_ = (float) Math.atan2(rotate[6], rotate[10]);
            double yaw_rad = yaw_;
            float cos_yaw = (float) Math.cos(yaw_rad);
            float sin_yaw = (float) Math.sin(yaw_rad);
            // The code divides by whichever of cos or sin of yaw is not near zero; for example yaw
            // near ±90° makes |cos_yaw| below 0.01, so rotate[6] / sin_yaw is used.
            float cos_pitch = Math.abs(cos_yaw) < 0.01f ? rotate[6] / sin_yaw : rotate[10] / cos_yaw;
            float pitch_ = (float) Math.atan2(-rotate[2], cos_pitch);
            float roll_ = (float) Math.atan2(rotate[1], rotate[0]);
            // Pitch is negated before it is sent, while yaw and roll are passed unchanged.
            nativeSensorUpdateRotation(native_sensor_manager, yaw_, -pitch_, roll_);
        }
    }

    public synchronized void release() {
        if (PatchProxy.applyVoid(null, this, SensorUtils.class, "1")) {
            return;
        }
        if (disposed) {
            return;
        }

        // onPause must run before disposed is set, because it returns early once disposed and the
        // sensors would stay registered.
        onPause();

        disposed = true;
        sensorManager = null;
        // The handle is zeroed after pausing, so no later path passes the old handle to native
        // code.
        native_sensor_manager = 0;
        Log.i(TAG, "release");
    }

    public void setActivityRequestedOrientation(int activityRequestedOrientation) {
        if (PatchProxy.isSupport(SensorUtils.class)
                && PatchProxy.applyVoidOneRefs(activityRequestedOrientation, this, SensorUtils.class, "7")) {
            return;
        }
        if (disposed) {
            return;
        }
        // The setter is not synchronized, so the volatile field is what makes the new value
        // visible to onSensorChanged.
        this.activityRequestedOrientation = activityRequestedOrientation;
        Log.i(TAG, "setActivityRequestedOrientation = " + activityRequestedOrientation);
    }

    /**
     * Receives raw SensorEvents in place of the native updates when passed to a listener
     * constructor.
     */
    public interface SensorChangeListener {
        void onSensorChanged(SensorEvent event);
    }
}
