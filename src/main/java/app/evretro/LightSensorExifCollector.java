/*
 * Tracks ambient light from the default light sensor and runs a one-shot camera probe whose EXIF
 * data goes back as JSON through an APICallback. The constructor registers this listener and fills
 * lightThresholds with the sensor's range and fixed lux reference levels. The sensor callbacks
 * then update lastLux, the anomaly counters and the sensor info in that shared map. captureProbe
 * answers at once when config turns photos off. Otherwise it posts a short fallback result on the
 * main looper and, unless in fast mode, takes a picture whose callback cancels the fallback and
 * sends the full EXIF JSON. Both paths share the callback field. release reports the anomalies and
 * stops listening.
 */
package app.evretro;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.utils.ClientConfigUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.face.frame.AppEnvironment;

import face.verify.util.MapJsonUtil;

/**
 * 用于探测环境光
 */
public class LightSensorExifCollector implements SensorEventListener {


    public File cacheDir;
    /**
     * Stays -1 until the first reading arrives. It is set to -1000000 when the device has no light
     * sensor.
     */
    public float lastLux = -1.0f;
    /**
     * Stays -1 when there is no sensor. A range of 0 reported by the sensor is treated as unusable
     * and recorded in the constructor.
     */
    public float maxRange = -1.0f;
    /**
     * Counts readings that are exactly 0 lux.
     */
    public int zeroValueCount = 0;
    /**
     * Collects readings above maxRange, but only while maxRange is positive.
     */
    public List<Float> outOfRangeValues = new ArrayList<>();
    public SensorManager sensorManager;
    public int accuracy = -2; // 默认值为-2
    /**
     * A map of strings that getLightSensorConfig serializes into the probe result. It holds
     * MAX_RANGE, the fixed lux levels, SENSOR_INFO and SENSOR_ACCURACY.
     */
    public Map<String, String> lightThresholds = new HashMap<>();
    /**
     * Becomes true on the first sensor event, or straight away in the constructor when no light
     * sensor exists.
     */
    public boolean sensorReady = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback for the current probe. Each path sets it to null once it has handled it, so the
     * other path sees null and skips delivering.
     */
    public APICallback<String> callback = null;
    /**
     * Holds the last built JSON, which the picture callback's finally block delivers.
     */
    public String resultJson;

    public LightSensorExifCollector(Context ctx) {
        cacheDir = ctx.getCacheDir();
        sensorManager = ((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE));
        // 获取环境光传感器
        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            // 注册监听器
            sensorManager.registerListener(this, lightSensor,
                    SensorManager.SENSOR_DELAY_FASTEST);
            maxRange = lightSensor.getMaximumRange();
            lightThresholds.put("MAX_RANGE", String.valueOf(maxRange));
            //如果最大值为0,意为不可用.
            if (maxRange == 0) {
                RecordService.getInstance().recordEvent(2, "sensorEx",
                    "maxRange", String.valueOf(maxRange));
            }
        } else {
            // With no sensor, the collector is marked ready at once and the sentinel -1000000 goes
            // into both lastLux and MAX_RANGE.
            sensorReady = true;
            lightThresholds.put("MAX_RANGE", String.valueOf(-1000000));
            lastLux = -1000000.0f;
        }
        // Fixed reference levels in lux, stored as strings. For example, FULLMOON is stored as
        // "0.25".
        lightThresholds.put("NO_MOON", String.valueOf(0.001f));
        lightThresholds.put("FULLMOON", String.valueOf(0.25f));
        lightThresholds.put("CLOUDY", String.valueOf(100.0f));
        lightThresholds.put("SUNRISE", String.valueOf(400.0f));
        lightThresholds.put("OVERCAST", String.valueOf(10000.0f));
        lightThresholds.put("SHADE", String.valueOf(20000.0f));
        lightThresholds.put("SUNLIGHT", String.valueOf(110000.0f));
        lightThresholds.put("SUNLIGHT_MAX", String.valueOf(120000.0f));
    }

    public void release() {
        // Reports only when there is an anomaly. The out-of-range list is cleared after reporting,
        // but zeroValueCount is kept.
        if (zeroValueCount > 0 || outOfRangeValues.size() > 0) {
            RecordService.getInstance().recordEvent(
                    2,
                    "sensorEx",
                    "zeroValueCount", String.valueOf(zeroValueCount),
                    "outOfRangeValues", Arrays.toString(outOfRangeValues.toArray()),
                    "maxRange", String.valueOf(maxRange));
            outOfRangeValues.clear();
        }
        if (sensorManager != null) {
            // Sets the manager to null after unregistering, so a second release skips this block.
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void captureProbe(final Camera camera, APICallback<String> callback) {
        // Any throwable in setup cancels the pending fallback and is passed to the callback as an
        // error.
        try {
            // 复用callback
            this.callback = callback;
            // 云测关闭了拍照 那就不拍了
            AndroidClientConfig clientConfig = AppEnvironment.getInstance().getAndroidClientConfig();
            Upload upload = null != clientConfig ? clientConfig.getUpload() : null;
            // Photos are skipped only when an Upload exists and its flag is false. A null config
            // or a null upload goes on to capture.
            if (null != upload && !upload.photinusPicture) {
                if (null != this.callback) {
                    JSONObject resultJO = new JSONObject();
                    resultJO.put("sdkVersion", "2.3.45.2");
                    resultJO.put("device-name", Build.MODEL);
                    resultJO.put("data-source", "examplecloud-production-android-2");
                    resultJson = resultJO.toJSONString();
                    this.callback.onSuccess(resultJson);
                }
                return;
            }
            // The value of ClientConfigUtil.q() sets the fallback delay to 0 and skips takePicture
            // entirely.
            boolean isFastModel = ClientConfigUtil.q();

            // In fast mode this runs at once. Otherwise it runs after 800 ms unless onPictureTaken
            // removes it first.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 返回快速结果.
                    if (LightSensorExifCollector.this.callback != null) {
                        JSONObject resultJO = new JSONObject();
                        resultJO.put("sdkVersion", "2.3.45.2");
                        resultJO.put("device-name", Build.MODEL);
                        resultJO.put("data-source", "examplecloud-production-android-2");
                        resultJson = resultJO.toJSONString();
                        LightSensorExifCollector.this.callback.onSuccess(resultJson);
                    }
                    try {
                        camera.startPreview();
                    } catch (Throwable t) {
                        // A failure to restart the preview is sent to the callback labelled
                        // "stopPreviewError".
                        LightSensorExifCollector.this.callback.onError("", Log.getStackTraceString(t), "stopPreviewError");
                    }
                    // Clearing the callback means a picture that arrives later only restarts the
                    // preview and records that the callback was null.
                    LightSensorExifCollector.this.callback = null;
                }
            }, isFastModel ? 0L : 800L);

            if (!isFastModel) {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] bytes, Camera camera) {
                        try {
                            // Removes every pending message on mainHandler, which includes the
                            // fallback posted above.
                            mainHandler.removeCallbacksAndMessages(null);
                            if (LightSensorExifCollector.this.callback != null) {
                                // The JPEG bytes are written to probe.jpg in the cache dir because
                                // ExifInterface is opened here from a file path.
                                File cacheFile = new File(cacheDir, "probe.jpg");
                                FileOutputStream fos = new FileOutputStream(cacheFile);
                                try {
                                    fos.write(bytes);
                                } finally {
                                    fos.close();
                                }
                                ExifInterface exif = new ExifInterface(cacheFile.getAbsolutePath());
                                JSONObject resultJO = new JSONObject();
                                // getExifFloat puts null for a tag the image lacks, so the field
                                // can be absent or null.
                                resultJO.put("iso-speed", getExifFloat(exif, ExifInterface.TAG_ISO_SPEED_RATINGS));
                                resultJO.put("exposure-time", getExifFloat(exif, ExifInterface.TAG_EXPOSURE_TIME));
                                resultJO.put("f-number", getExifFloat(exif, ExifInterface.TAG_F_NUMBER));
                                resultJO.put("brightness-value", getExifFloat(exif, ExifInterface.TAG_BRIGHTNESS_VALUE));
                                resultJO.put("horizontal-view-angle", camera.getParameters().getHorizontalViewAngle());
                                resultJO.put("vertical-view-angle", camera.getParameters().getVerticalViewAngle());
                                resultJO.put("sdkVersion", "2.3.45.2");
                                resultJO.put("light-sensor-config", getLightSensorConfig());
                                resultJO.put("device-name", Build.MODEL);
                                resultJO.put("data-source", "examplecloud-production-android-2");
                                JSONObject extra_exif = new JSONObject();
                                // Copies every non-empty tag in exifTags as its raw string.
                                for (String item : exifTags) {
                                    String value = exif.getAttribute(item);
                                    if (null != value && !value.isEmpty()) {
                                        extra_exif.put(item, value);
                                    }
                                }
                                // When the image has no DATETIME, the current local time is added
                                // in the EXIF "yyyy:MM:dd HH:mm:ss" format.
                                if (!extra_exif.containsKey(ExifInterface.TAG_DATETIME)) {
                                    extra_exif.put(ExifInterface.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date()));
                                }
                                resultJO.put("extra-exif", extra_exif);
                                resultJson = resultJO.toJSONString();
                                // 清理文件
                                if (cacheFile.exists() && cacheFile.isFile()) {
                                    cacheFile.delete();
                                }
                            } else {
                                // A null callback means the fallback has already answered, so only
                                // the preview is restarted and the case is recorded.
                                camera.startPreview();
                                RecordService.getInstance().recordEvent(2, "onPictureTaken", "errMsg", "photoExifCallbackIsNull");
                            }
                        } catch (Exception e) {
                            if (LightSensorExifCollector.this.callback != null) {
                                // The callback is set to null after the error, so the finally
                                // block does not also report success.
                                LightSensorExifCollector.this.callback.onError(null, RecordService.getStackTraceString(e), null);
                                LightSensorExifCollector.this.callback = null;
                            }
                        } finally {
                            if (LightSensorExifCollector.this.callback != null) {
                                // Success is sent from finally with the resultJson built in this
                                // run, as long as no error cleared the callback.
                                LightSensorExifCollector.this.callback.onSuccess(resultJson);
                            }
                            try {
                                camera.startPreview();
                            } catch (Throwable t) {
                                if (LightSensorExifCollector.this.callback != null) {
                                    LightSensorExifCollector.this.callback.onError("", Log.getStackTraceString(t), "stopPreviewError");
                                }
                                LightSensorExifCollector.this.callback = null;
                            }
                        }
                    }
                });

            }
        } catch (Throwable t) {
            mainHandler.removeCallbacksAndMessages(null);
            if (this.callback != null) {
                this.callback.onError(null, RecordService.getStackTraceString(t), null);
            }
        }

    }


    /**
     * Returns null when the tag is missing or empty. Otherwise it reads the value as a double with
     * NaN as the default and narrows it to a Float. For example, an exposure time of "1/30" gives
     * about 0.0333.
     */
    public static Float getExifFloat(ExifInterface exif, String tag) {
        String value = exif.getAttribute(tag);
        if (null == value || value.isEmpty()) {
            return null;
        }
        return Float.valueOf((float) exif.getAttributeDouble(tag, Double.NaN));
    }


    /**
     * The tags that onPictureTaken copies into "extra-exif" when they have a value.
     */
    public static final String[] exifTags = {
            ExifInterface.TAG_APERTURE_VALUE,
            ExifInterface.TAG_CONTRAST,
            ExifInterface.TAG_CUSTOM_RENDERED,
            ExifInterface.TAG_DEFAULT_CROP_SIZE,
            ExifInterface.TAG_DEVICE_SETTING_DESCRIPTION,
            ExifInterface.TAG_DIGITAL_ZOOM_RATIO,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_EXIF_VERSION,
            ExifInterface.TAG_EXPOSURE_BIAS_VALUE,
            ExifInterface.TAG_EXPOSURE_INDEX,
            ExifInterface.TAG_EXPOSURE_MODE,
            ExifInterface.TAG_EXPOSURE_PROGRAM,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM,
            ExifInterface.TAG_FOCAL_PLANE_RESOLUTION_UNIT,
            ExifInterface.TAG_FOCAL_PLANE_X_RESOLUTION,
            ExifInterface.TAG_FOCAL_PLANE_Y_RESOLUTION,
            ExifInterface.TAG_GAIN_CONTROL,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_METERING_MODE,
            ExifInterface.TAG_REFERENCE_BLACK_WHITE,
            ExifInterface.TAG_SATURATION,
            ExifInterface.TAG_SHUTTER_SPEED_VALUE,
            ExifInterface.TAG_SPECTRAL_SENSITIVITY,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_WHITE_POINT,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS
    };

    public float getLastLux() {
        return lastLux;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getLightSensorConfig() {
        // Serializes the current lightThresholds, including any sensor info and accuracy added so
        // far.
        return MapJsonUtil.toJson(lightThresholds);
    }

    public boolean isSensorReady() {
        return sensorReady;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any event marks the collector ready, but only TYPE_LIGHT events change lastLux and the
        // counters.
        sensorReady = true;
        if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
            lastLux = event.values[0];
            if (lastLux == 0) {
                zeroValueCount += 1;
            }
            // For example, with maxRange 10000 a reading of 12000 is stored, while with maxRange 0
            // nothing is stored.
            if (maxRange > 0 && lastLux > maxRange) {
                outOfRangeValues.add(lastLux);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;
        // SENSOR_INFO keeps the description of the first sensor reported. SENSOR_ACCURACY is
        // overwritten on each change.
        if(!lightThresholds.containsKey("SENSOR_INFO")){
            lightThresholds.put("SENSOR_INFO", sensor.toString());
        }
        lightThresholds.put("SENSOR_ACCURACY", String.valueOf(accuracy));
        //报告数值
        if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            // Every change below SENSOR_STATUS_ACCURACY_HIGH is recorded again, not only the
            // first.
            RecordService.getInstance().recordEvent(2, "sensorEx",
                "accuracy", String.valueOf(accuracy));

        }
    }
}
