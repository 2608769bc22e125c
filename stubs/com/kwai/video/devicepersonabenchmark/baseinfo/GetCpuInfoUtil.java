// Outside code (the device benchmark kit's CPU info): the CPU word width the app runs with.
package com.kwai.video.devicepersonabenchmark.baseinfo;

import android.os.Build;
import android.os.Process;

public final class GetCpuInfoUtil {
    private GetCpuInfoUtil() {
    }

    /** 64 when this process runs 64-bit code (before Android 6: when the device has 64-bit ABIs), else 32. */
    public static int getCPUBit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit() ? 64 : 32;
        }
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 ? 64 : 32;
    }
}
