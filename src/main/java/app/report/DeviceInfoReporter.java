package app.report;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.facerecognition.model.BiometricDeviceInfo;

import app.json.JsonUtils;

/** Reports the device's biometric state after a biometric step, as a custom event of the face SDK. */
public final class DeviceInfoReporter {

    private DeviceInfoReporter() {
    }

    public static void report(BiometricDeviceInfo info) {
        Azeroth.get().getLogger().logCustomEvent("face_verify", "biometric", "biometric_device_info", JsonUtils.toJson(info));
    }
}
