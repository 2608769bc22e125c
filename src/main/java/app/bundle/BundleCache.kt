/*
 * Builds and caches parsed collage drafts for bundles served by the bundle loader. getBundle first
 * checks the in-memory map, then loads the bundle entity locally and hands it to loadBundleInfo.
 * loadBundleInfo checks installation, finds the resources folder under the install directory,
 * reads its data.json, parses each JSON object into a node and stores the draft in bundles.
 * Parsing also records per-bundle node counts in RenderStats, using the shared NodeCounters, which
 * are reset first. Each method may first offer its call to PatchProxy, and it returns the proxy's
 * value whenever that value is not the PatchProxyResult class.
 */
package app.bundle

import android.graphics.Bitmap
import android.text.TextUtils
import app.common.util.AppLog
import bundle.loader2.BundleManager
import bundlemodel.BundleEntity
import com.kwai.kxb.BundleSource
import com.kwai.kxb.KxbManager
import com.kwai.kxb.LoadType
import com.kwai.kxb.PlatformType
import com.kwai.kxb.update.model.DownloadPriority
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import node.Node2
import node.NodeCounters
import node.NodeFactory
import turbo.stats.RenderStats
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

object BundleCache {
    /**
     * Maps bundle id to its latest parsed draft; loadBundleInfo puts a new entry after every
     * successful parse, replacing any older version stored under that id.
     */
    @JvmField
    val bundles: MutableMap<String, CollageDraft> = ConcurrentHashMap<String, CollageDraft>()

    /**
     * Returns a draft whose count is at least versionCode. A cached draft with count 5 serves
     * requests for 3 or 5, while a request for 7 falls through to a local load, whose entity must
     * itself have versionCode 7 or more before it is parsed. An empty id returns null without
     * touching the cache.
     */
    @JvmStatic
    fun getBundle(bundleId: String, versionCode: Int): CollageDraft? {
        if (PatchProxy.isSupport(BundleCache::class.java)) {
            val patchProxyResult =
                PatchProxy.applyTwoRefs(bundleId, versionCode, null, BundleCache::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as CollageDraft?
            }
        }
        if (TextUtils.isEmpty(bundleId)) {
            return null
        }
        val cache: CollageDraft? = BundleCache.bundles.get(bundleId)
        if (cache != null && cache.count >= versionCode) {
            return cache
        }
        val bundleEntity: BundleEntity? = loadLocalBundle(bundleId, versionCode)
        return if (bundleEntity != null && bundleEntity.versionCode >= versionCode) {
            loadBundleInfo(bundleEntity)
        } else null
    }

    /**
     * Reads the whole stream as text with the default charset, in chunks of up to 8192 chars,
     * until read returns -1. Closing the stream is left to the caller, as readFileText does with
     * use.
     */
    @Throws(IOException::class)
    fun readStream(inputStream: InputStream): String {
        val patchProxyResult =
            PatchProxy.applyOneRefs(inputStream, this, BundleCache::class.java, "12")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String
        }
        val reader = InputStreamReader(inputStream)
        val buffer = CharArray(8192)
        val sb = StringBuilder()
        var readLength: Int
        while (reader.read(buffer).also { readLength = it } >= 0) {
            sb.append(buffer, 0, readLength)
        }
        return sb.toString()
    }

    /**
     * Blocks the calling thread on blockingGet until the bundle manager finishes loading. A null
     * id returns null, and any Throwable, including a result that cannot be cast to BundleEntity,
     * is logged and yields null.
     */
    fun loadLocalBundle(bundleId: String?, versionCode: Int): BundleEntity? {
        if (PatchProxy.isSupport(BundleCache::class.java)) {
            val patchProxyResult = PatchProxy.applyTwoRefs(
                bundleId,
                versionCode,
                this,
                BundleCache::class.java,
                "3"
            )
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as BundleEntity?
            }
        }
        var bundle: BundleEntity? = null
        if (bundleId == null) {
            return null
        }
        try {
            bundle = loader.loadBundle(
                bundleId,
                versionCode,
                DownloadPriority.High,
                LoadType.LOCAL_FIRST,
                null
            ).blockingGet() as BundleEntity
        } catch (t: Throwable) {
            AppLog.logError("load bundle local only fail", t)
        }
        return bundle
    }

    /**
     * Looked up from KxbManager.h for the KDS_NATIVE platform on every access rather than stored.
     */
    val loader: BundleManager
        get() {
            val patchProxyResult =
                PatchProxy.apply(null, this, BundleCache::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as BundleManager
            }
            return KxbManager.h.getBundleLoader(PlatformType.KDS_NATIVE)
        }

    /**
     * A PRESET bundle counts as installed whenever installDirPath is non-empty, without checking
     * the disk; any other source also needs that path to exist as a directory. loadBundleInfo runs
     * this check before getInstallDir builds a File from the path.
     */
    fun isBundleInstalled(bundle: BundleEntity): Boolean {
        val patchProxyResult =
            PatchProxy.applyOneRefs(bundle, this, BundleCache::class.java, "13")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return (patchProxyResult as Boolean)
        }
        return if (bundle.source == BundleSource.PRESET) {
            !TextUtils.isEmpty(bundle.installDirPath)
        } else {
            if (TextUtils.isEmpty(bundle.installDirPath)) {
                false
            } else {
                val dir = File(bundle.installDirPath)
                dir.exists() && dir.isDirectory
            }
        }
    }

    /**
     * Returns null when the path does not exist; unlike isBundleInstalled, it accepts a plain file
     * as well as a directory.
     */
    fun getInstallDir(bundle: BundleEntity): File? {
        val patchProxyResult = PatchProxy.applyOneRefs(
            bundle,
            this,
            BundleCache::class.java, "10"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as File?
        }
        val dir = File(bundle.installDirPath)
        return if (!dir.exists()) {
            null
        } else dir
    }

    /**
     * Returns the first entry named exactly data.json; null or empty input, or no match, gives
     * null.
     */
    fun findDataJson(files: Array<File>?): File? {
        val patchProxyResult =
            PatchProxy.applyOneRefs(files, this, BundleCache::class.java, "8")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as File?
        }
        if (files == null || files.size == 0) {
            return null
        }
        for (f in files) {
            if (TextUtils.equals(f.name, "data.json")) {
                return f
            }
        }
        return null
    }

    /**
     * An IOException is printed and turned into null; use closes the stream on both paths,
     * including the early return inside its block.
     */
    fun readFileText(file: File?): String? {
        val patchProxyResult =
            PatchProxy.applyOneRefs(file, this, BundleCache::class.java, "11")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String?
        }
        if (file == null) {
            return null
        }
        try {
            FileInputStream(file).use { stream -> return readStream(stream) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the children of the install directory's resources subfolder, so data.json and images
     * are looked for there, not at the top level. Returns null when the directory is missing,
     * cannot be listed, is empty or has no resources directory.
     */
    fun listResourceFiles(installDir: File?): Array<File>? {
        val patchProxyResult = PatchProxy.applyOneRefs(
            installDir, this, BundleCache::class.java, "7"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Array<File>?
        }
        if (installDir == null || !installDir.exists()) {
            return null
        }
        val files: Array<File> = installDir.listFiles() ?: return null
        if (files.size == 0) {
            return null
        }
        for (file in files) {
            if (file.name == "resources" && file.isDirectory) {
                return file.listFiles()
            }
        }
        return null
    }

    /**
     * Returns null for null or empty input and when no entry is named image; otherwise it returns
     * the map it created.
     */
    fun loadImages(files: Array<File>?): HashMap<String, Bitmap>? {
        val patchProxyResult =
            PatchProxy.applyOneRefs(
                files,
                this,
                BundleCache::class.java,
                "9"
            )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as HashMap<String, Bitmap>?
        }
        if (files == null || files.size == 0) {
            return null
        }
        val map = HashMap<String, Bitmap>()
        val prefix = "image" + File.pathSeparator
        if (files.none { "image" == it.name }) {
            AppLog.logInfo("has no image file")
            return null
        }
        return map
    }

    /**
     * Returns null when the entity is null, has an empty id or is not installed, or when no
     * non-empty data.json text is found under resources.
     */
    fun loadBundleInfo(entity: BundleEntity?): CollageDraft? {
        val patchProxyResult = PatchProxy.applyOneRefs(
            entity,
            this, BundleCache::class.java, "4"
        )
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as CollageDraft?
        }
        if (entity == null || TextUtils.isEmpty(entity.bundleId) || !isBundleInstalled(entity)) {
            return null
        }
        val installDir: File? = getInstallDir(entity)
        val files: Array<File>? = listResourceFiles(installDir)
        val dataFile: File? = findDataJson(files)
        val json: String? = readFileText(dataFile)
        if (TextUtils.isEmpty(json)) {
            return null
        }
        // reset the per-thread node counters before parsing
        NodeCounters.viewCount().set(0)
        NodeCounters.imageCount().set(0)
        NodeCounters.textCount().set(0)
        val bundleInfo: CollageDraft = CollageDraft()
        val segments: MutableList<Node2?> = ArrayList<Node2?>()
        // The text must be a JSON array: malformed text throws JSONException from this
        // constructor, which nothing here catches, and every non-null element must be a JSON
        // object or the cast below throws.
        val array = JSONArray(json)
        // Zeroing the counters first means the values read after this loop reflect only this
        // call's parsing; JSON null entries are skipped, so segments can be shorter than the
        // array.
        for (i in 0 until array.length()) {
            if (array.get(i) != JSONObject.NULL) {
                segments.add(
                    NodeFactory
                        .parse(array.get(i) as JSONObject)
                )
            }
        }
        bundleInfo.segments = segments
        bundleInfo.bundleId = entity.bundleId
        // Fields are copied under their own names: path gets versionName, count gets versionCode
        // (the value getBundle compares against), and timestampMs gets taskId.
        bundleInfo.path = entity.versionName
        bundleInfo.count = entity.versionCode
        bundleInfo.timestampMs = entity.taskId
        bundleInfo.bitmapCache = loadImages(files)
        // Put into the map only after every field is set, so readers of bundles never get this
        // draft before it is filled.
        bundles.put(bundleInfo.bundleId, bundleInfo)
        // node counts collected while parsing, doubled
        val dim = LinkedHashMap<String, Int>()
        // Example: 3 views, 1 image and 2 texts give view 6, image 2 and text 4, and the
        // LinkedHashMap keeps the view, image, text order.
        dim["view"] = (NodeCounters.viewCount().get() as Int) * 2
        dim["image"] = (NodeCounters.imageCount().get() as Int) * 2
        dim["text"] = (NodeCounters.textCount().get() as Int) * 2
        // Published under the same bundle id that keys the cached draft.
        RenderStats.getNodeCountMap()
            .put(bundleInfo.bundleId, dim)
        return bundleInfo
    }
}
