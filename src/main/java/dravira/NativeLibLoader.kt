/*
 * Base for native library loaders. Subclasses supply both loading methods, and getCpuAbi turns
 * CpuAbiUtils.is64Bit into one of the two ABI names below.
 */
package dravira

import android.content.Context
import com.kwai.plugin.dva.util.CpuAbiUtils

abstract class NativeLibLoader {

    abstract fun loadLibraries(classLoader: ClassLoader, dir: String)

    abstract fun loadPluginLibraries(pluginName: String)

    /**
     * Returns arm64-v8a when is64Bit is true for the context; every other case, including a 32-bit
     * x86 device, gets armeabi-v7a.
     */
    fun getCpuAbi(context: Context): String {
        return if (CpuAbiUtils.is64Bit(context)) {
            arm64Abi
        } else {
            armV7Abi
        }
    }

    companion object {
        const val armV7Abi = "armeabi-v7a"
        const val arm64Abi = "arm64-v8a"
    }
}
