/*
 * Gathers device and app details into a DeviceInfo and sends them as one ReportRequest through the
 * MessageExecutor singleton. Build, CPU and memory fields are filled on every call. Density,
 * screen size, carrier and storage need an Activity and stay unset when it is null.
 */
package devicereport;

import android.app.Activity;
import android.os.Build;

import com.kwai.component.saber.executor.MessageExecutor;
import com.kwai.robust.PatchProxy;

import app.device.DeviceUtils;
import model.DeviceInfo;
import model.ReportRequest;

public class DeviceInfoReporter {
    public static void reportDeviceInfo(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, DeviceInfoReporter.class, "1")) {
            return;
        }

        DeviceInfo deviceInfo = new DeviceInfo();
        // The name joins manufacturer and model. For example, MANUFACTURER "X" and MODEL "Y" give
        // "X(Y)".
        deviceInfo.setDeviceName(Build.MANUFACTURER + "(" + Build.MODEL + ")");
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setRooted(false);
        deviceInfo.setPlatform("Android");
        deviceInfo.setSdkVersion(MessageExecutor.getInstance().getSdkVersion());
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);

        deviceInfo.setChannel(DeviceUtils.getChannel());
        deviceInfo.setAppVersion(DeviceUtils.getAppVersion());

        if (activity != null) {
            deviceInfo.setDensity(String.valueOf(activity.getApplicationContext().getResources().getDisplayMetrics().density));
            deviceInfo.setScreenWidth(DeviceUtils.getScreenWidth(activity));
            deviceInfo.setScreenHeight(DeviceUtils.getScreenHeight(activity));
            deviceInfo.setCarrier(DeviceUtils.getCarrierName(activity));
            deviceInfo.setStorageSize(DeviceUtils.getTotalStorageSize(activity));
        }

        deviceInfo.setCpuCount(DeviceUtils.getCpuCount());
        deviceInfo.setMemorySize(DeviceUtils.getTotalMemory());

        // The request is addressed with the root scope and the device-info command, is tagged with
        // this device's id, and carries the DeviceInfo as its payload.
        ReportRequest requet = new ReportRequest();
        requet.scope = "root";
        requet.command = "kst.msg.device-info";
        requet.deviceId = DeviceUtils.getDeviceId();
        requet.payload = deviceInfo;

        // No callback is passed, so this method never learns whether the send succeeded.
        MessageExecutor.getInstance().send(requet, null);
    }
}
