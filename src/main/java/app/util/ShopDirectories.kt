/*
 * Resolves a three-level directory chain and creates any missing level on request: merchant_shop
 * under the FileManager root, then cache inside it, then .files inside that. Each getter calls the
 * one above it, so asking for the files directory also makes the shop and cache directories exist.
 */
package app.util

import app.album3.FileUtils2
import com.kuaishou.merchant.core.file.FileManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File

object ShopDirectories {
    @JvmStatic
    fun getShopDir():File {
        // A PatchProxy result other than the marker class replaces the directory; the same check
        // opens each getter.
        var o=PatchProxy.apply(null, null,ShopDirectories::class.java, "1")
        if (o!=PatchProxyResult::class.java){
            return o as File
        }
        val f=FileManager.getInstance().getDirInRoot("merchant_shop")
        if (!FileUtils2.exists(f)) {
            f.mkdirs()
        }
        return f
    }

    @JvmStatic
    fun getCacheDir():File {
        var o=PatchProxy.apply(null, null,ShopDirectories::class.java, "2")
        if (o!=PatchProxyResult::class.java){
            return o as File
        }
        val f=File(getShopDir(), "cache")
        if (!FileUtils2.exists(f)) {
            f.mkdirs()
        }
        return f
    }

    @JvmStatic
    fun getFilesDir():File {
        var o=PatchProxy.apply(null, null,ShopDirectories::class.java, "3")
        if (o!=PatchProxyResult::class.java){
            return o as File
        }
        // The leading dot hides the folder from default Unix-style listings.
        val file = File(getCacheDir(), ".files")
        if (!FileUtils2.exists(file)) {
            file.mkdirs()
        }
        return file
    }
}
