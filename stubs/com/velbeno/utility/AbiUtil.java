// Stand-in for the utility library's ABI helper: reads the ABI of the running VM from the
// system properties and Build.SUPPORTED_ABIS.
package com.velbeno.utility;

import android.os.Build;

public final class AbiUtil {
    public enum Abi { UNKNOWN, ARMEABI_V7A, ARM64_V8A, X86, X86_64 }

    private AbiUtil() {}

    /** The ABI this process runs with. */
    public static Abi a() {
        String arch = System.getProperty("os.arch", "");
        if (arch.equals("aarch64") || arch.equals("arm64")) return Abi.ARM64_V8A;
        if (arch.startsWith("arm")) return Abi.ARMEABI_V7A;
        if (arch.equals("amd64") || arch.equals("x86_64")) return Abi.X86_64;
        if (arch.equals("x86") || arch.equals("i386") || arch.equals("i686")) return Abi.X86;
        return Abi.UNKNOWN;
    }

    /** The name of the ABI this process runs with, as Android spells it. */
    public static String b() {
        switch (a()) {
            case ARM64_V8A: return "arm64-v8a";
            case ARMEABI_V7A: return "armeabi-v7a";
            case X86_64: return "x86_64";
            case X86: return "x86";
            default: return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        }
    }

    /** The ABI sent to the upgrade server. */
    public static String c() {
        return b();
    }

    public static boolean isArm64() {
        return a() == Abi.ARM64_V8A;
    }
}
