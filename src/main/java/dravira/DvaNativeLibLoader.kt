/*
 * Gives NativeLibLoader its two loading methods, both through NativeLibraryInstaller.
 * loadLibraries installs the given directory into the given class loader. loadPluginLibraries
 * looks up a Dva plugin by name and installs its soDir into this class's own class loader.
 */
package dravira

import android.content.Context
import com.kwai.plugin.dva.Dva
import nativelib.NativeLibraryInstaller
import java.io.File

class DvaNativeLibLoader(private val context: Context) : NativeLibLoader() {

    override fun loadLibraries(classLoader: ClassLoader, dir: String) {
        NativeLibraryInstaller.install(classLoader, File(dir))
    }

    override fun loadPluginLibraries(pluginName: String) {
        // A plugin that Dva does not know returns quietly, so nothing is installed.
        val plugin = Dva.instance().getPlugin(pluginName) ?: return
        val dir = plugin.pluginInfo.soDir
        // The app's own native library dir is already on the loader's path.
        if (dir.isNullOrEmpty() || dir == context.applicationInfo.nativeLibraryDir) {
            return
        }
        NativeLibraryInstaller.install(DvaNativeLibLoader::class.java.classLoader, File(dir))
    }
}
