package com.kwai.plugin.dva.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/** Which CPU ABI the app runs with, so plugins with native code can pick matching libraries. */
public final class CpuAbiUtils {
    public static final String ABI_ARM64 = "arm64-v8a";
    public static final String ABI_ARM32 = "armeabi-v7a";

    private static volatile Boolean sIs64Bit;

    private CpuAbiUtils() {
    }

    /** Sets whether the process runs 64-bit, when the app already knows it. */
    public static void setIs64Bit(boolean is64Bit) {
        sIs64Bit = is64Bit;
    }

    /** Whether the process runs 64-bit. */
    public static boolean is64Bit(Context context) {
        Boolean known = sIs64Bit;
        if (known != null) {
            return known;
        }
        boolean is64Bit = is64BitAbi(getApkAbi(context));
        sIs64Bit = is64Bit;
        return is64Bit;
    }

    /** ABI the process runs with: arm64-v8a or armeabi-v7a. */
    public static String getCpuAbi(Context context) {
        return is64Bit(context) ? ABI_ARM64 : ABI_ARM32;
    }

    /** ABI of the native libraries the app was installed with, or the device's first ABI. */
    public static String getApkAbi(Context context) {
        if (context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            String dir = info == null ? null : info.nativeLibraryDir;
            if (dir != null) {
                if (dir.endsWith("arm64") || dir.endsWith("x86_64")) {
                    return ABI_ARM64;
                }
                if (dir.endsWith("arm") || dir.endsWith("x86")) {
                    return ABI_ARM32;
                }
            }
        }
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : ABI_ARM32;
    }

    private static boolean is64BitAbi(String abi) {
        return abi != null && abi.contains("64");
    }

    /** Sets the ABI the process runs with (e.g. "arm64-v8a"), when the app already knows it. */
    public static void setCpuAbi(String abi) {
        sIs64Bit = is64BitAbi(abi);
    }
}
