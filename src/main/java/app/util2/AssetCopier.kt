/*
 * Copies one packaged asset, opened through SplitAssetHelper, into a target file and closes the
 * asset stream afterwards; a null assetPath throws.
 */
package app.util2

import android.content.Context
import app.album3.FileUtils2
import com.kwai.plugin.dva.split.SplitAssetHelper
import java.io.File

object AssetCopier {
    @JvmStatic
    fun copyAssetToFile(context: Context, assetPath: String?, targetFile: File?) {
        val assets = context.assets
        SplitAssetHelper.open(assets, assetPath!!).use { stream ->
            FileUtils2.copyToFile(stream, targetFile)
        }
    }
}
