/*
 * Handles file-upload requests from web pages in a Yoda WebView. Both WebView entry points lead
 * into doShowFileChooser. Image or video accept types open the in-app album, limited to one item
 * and with the camera enabled, after runtime permissions are granted. Any other type opens the
 * system content picker. An album pick is compressed to the screen size and a 2 MB limit before
 * its URI is returned. A system pick is refused if its real path lies inside the app's private
 * data. On cancel, denial or failure the pending ValueCallback gets null. The class also supplies
 * a transparent video poster and filters incoming page titles.
 */
package com.kuaishou.merchant.core.webview

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.annotation.Nullable
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.album.ImageCompressor
import com.kuaishou.webkit.ValueCallback
import com.kuaishou.webkit.WebChromeClient
import com.kuaishou.webkit.WebView
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaWebChromeClient
import com.kwai.yoda.model.ButtonParams
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velbeno.gifshow.album.AlbumActivity
import com.velbeno.gifshow.album.AlbumActivityOption
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.models.QMedia
import app.config2.SwitchConfigManagerImpl
import app.util.ShopDirectories
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.resource2.ResourceUtils
import app.webview2.ResourceIds
import common.ArrayUtil
import util.IntentUtils2
import util.MainThreadExecutor
import util.ScreenUtils
import util.UriParamUtils
import com.kuaishou.merchant.core.util.PermissionHelper
import result.ActivityResultHelper
import permission.PermissionRequester
import res.FrameStore
import java.io.File
import java.util.regex.Pattern

/**
 * The activity passed in is used for permission prompts, activity launches and compression. The
 * two overrides each pass only one non-null callback. Every handler answers fileChooserCallback
 * first and falls back to filePathCallback.
 */
open class MerchantWebChromeClient(activity: Activity, webView: YodaBaseWebView) :
    YodaWebChromeClient(webView) {
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes. This is the size bound given to the compressor for album
     * images.
     */
    private val maxFileBytes = 2 * 1024 * 1024
    private val maxItemCount = 5
    val allMimeType = "*/*"
    private val imageMimeType = "image/.*"
    private val videoMimeType = "video/.*"
    /**
     * The album may return at most one item. The same number is put into the max-count alert text.
     */
    private val selectLimit = 1
    val activity: Activity

    private fun handleAlbumResult(
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A cancelled album or a missing result Intent still answers the page with null, so the
        // page learns the upload was aborted.
        if (resultCode != Activity.RESULT_OK || data == null) {
            ToastUtils.showToastRes(FrameStore.selectFailedTip)
            if (fileChooserCallback != null) fileChooserCallback.onReceiveValue(null) else if (filePathCallback != null) filePathCallback.onReceiveValue(
                null)
            return
        }
        // Album results carry a list of QMedia under "album_data_list". If that extra is absent,
        // the Intent's data URI string is used as a single path.
        val medias = IntentUtils2.getSerializableExtra(data, "album_data_list") as ArrayList<QMedia>?
        val paths: Array<String?>?
        if (medias != null) {
            paths = arrayOfNulls<String>(medias.size)
            var i = 0
            val l = medias.size
            while (i < l) {
                paths[i] = medias[i].path
                i++
            }
        } else {
            val path: String? = data.dataString
            paths = if (!TextUtils.isEmpty(path)) arrayOf<String?>(path) else null
        }
        if (ArrayUtil.isEmpty(paths)) {
            ToastUtils.showToastRes(FrameStore.selectFailedTip)
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null)
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null)
            }
            return
        }
        // Each path is compressed separately, and its callback fires when compression finishes or
        // fails. With selectLimit 1 the list normally holds one entry.
        for (path in paths!!) {
            if (TextUtils.isEmpty(path)) return
            compressImage(path, fileChooserCallback, filePathCallback)
        }
    }

    private fun openMediaAlbum(
        acceptType: String, fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
    ) {
        val activityOptionBuilder = AlbumActivityOption.Builder().returnData(true)
        val activityOption = activityOptionBuilder.build()
        val tabList: IntArray
        // The tab set follows the accept type. For example, "image/jpeg" shows only the image tab
        // and "video/mp4" shows only the video tab.
        tabList = if (Pattern.matches(imageMimeType, acceptType)) {
            AlbumConstants.ONLY_IMAGE_TAB
        } else if (Pattern.matches(videoMimeType, acceptType)) {
            AlbumConstants.ONLY_VIDEO_TAB
        } else {
            AlbumConstants.ALL_TABS
        }
        val fragmentOptionBuilder = AlbumFragmentOption.Builder().tabList(tabList)
        val fragmentOption = fragmentOptionBuilder.build()
        val limitOptionBuilder = AlbumLimitOption.Builder()
            .maxCount(selectLimit).maxCountAlert(ResourceUtils.formatString(FrameStore.maxCountAlert, selectLimit))
        val limitOption = limitOptionBuilder.build()
        val uiOptionBuilder = AlbumUiOption.Builder()
            .customTitle(ResourceUtils.getString(FrameStore.albumTitle))
            .titleBarRoundCorner(false)
        val uiOption = uiOptionBuilder.build()
        // takePhoto is set on the built option object, so the album also offers a camera shot.
        fragmentOption.takePhoto = true
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        // Permissions are requested twice. First PermissionRequester asks, and a grant posts to
        // the UI thread. Then RxPermissions checks the same set before the album opens. A denial
        // at the first step answers both callbacks with null.
        PermissionRequester.requestPermissions(
            activity,
            { MainThreadExecutor.runOnUiThread({ openAlbumWithPermissions(permissions, limitOption, fragmentOption, activityOption, uiOption, fileChooserCallback, filePathCallback) }) },
            { onPermissionDenied(fileChooserCallback); filePathCallback?.onReceiveValue(null) }, *permissions)
    }

    fun openSystemChooserActivity(
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
        acceptType: String?,
    ) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE restricts the picker to content that can be
        // opened as a stream. The accept type becomes the Intent's MIME filter.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = acceptType
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        ActivityResultHelper.startActivityForResult(activity, intent,
            { requestCode: Int, resultCode: Int, data: Intent? ->
                handleSystemChooserResult(
                    fileChooserCallback,
                    filePathCallback,
                    requestCode,
                    resultCode,
                    data
                )
            }, null)
    }

    private fun handleSystemChooserResult(
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A non-OK result, a missing Intent or an empty data string all count as a cancelled pick.
        if (resultCode != Activity.RESULT_OK || data == null || TextUtils.isEmpty(data.dataString)) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null)
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null)
            }
            return
        }
        // The private-data check runs before any URI reaches the page. A picked file whose real
        // path is inside app storage is answered with null.
        if (isInternalFileUri(data.data)) {
            ShopCodebaseLog.info("MerchantWebChromeClient", "block file chooser: internal file detected")
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null)
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            return
        }
        // The URI is delivered only after the WRITE_EXTERNAL_STORAGE request emits. The success
        // lambda does not read the emitted value. An error from the request is only logged.
        PermissionHelper.requestPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe({
            if (fileChooserCallback != null) {
                val resultUri = data.data
                if (resultUri != null) {
                    fileChooserCallback.onReceiveValue(arrayOf(resultUri))
                }
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(data.data)
            }
        }, { e: Throwable -> ShopErrorLog.logError("MerchantWebChromeClient", "catch error", e) })
    }

    /**
     * Returns a 1×1 fully transparent ARGB_8888 bitmap. A video element without its own poster
     * therefore draws nothing in place of the WebView's default poster image.
     */
    @Nullable
    override fun getDefaultVideoPoster(): Bitmap? =
        Bitmap.createBitmap(intArrayOf(Color.TRANSPARENT), 1, 1, Bitmap.Config.ARGB_8888)

    /**
     * Compresses one image asynchronously and answers the page from the listener. The callback
     * therefore fires after this method has returned.
     */
    fun compressImage(
        imagePath: String?,
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
    ) {
        val compressor = ImageCompressor.getInstance()
        // The output is written under ShopDirectories.getFilesDir(). It is bounded by the device
        // screen's width and height in pixels and by maxFileBytes.
        compressor.compressToBounds(
            activity,
            ShopDirectories.getFilesDir(),
            imagePath,
            ScreenUtils.getScreenWidth(App.requireInstance().application!!),
            ScreenUtils.getScreenHeight(App.requireInstance().application!!),
            maxFileBytes,
            object : ImageCompressor.OnCompressListener {
                override fun onCompressStart() {}
                // Here the listener's imagePath parameter shadows the outer one, so the URI points
                // at the compressed output file. onError below reads the outer, original path
                // instead.
                override fun onCompressComplete(imagePath: String?, maxFileBytes: Int) {
                    if (fileChooserCallback != null) {
                        val uri = UriParamUtils.getUriFromFile(File(imagePath))
                        fileChooserCallback.onReceiveValue(arrayOf(uri))
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(UriParamUtils.getUriFromFile(File(imagePath)))
                    }
                }

                // Falls back to the original, uncompressed file
                override fun onError(e: Throwable?) {
                    if (fileChooserCallback != null) {
                        val uri = UriParamUtils.getUriFromFile(File(imagePath))
                        fileChooserCallback.onReceiveValue(arrayOf(uri))
                    } else if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(UriParamUtils.getUriFromFile(File(imagePath)))
                    }
                }

                override fun onBlockComplete(imagePath: String?, maxFileBytes: Int) {}
            })
    }

    private fun openAlbumWithPermissions(
        permissions: Array<String>,
        limitOption: AlbumLimitOption,
        fragmentOption: AlbumFragmentOption,
        activityOption: AlbumActivityOption,
        uiOption: AlbumUiOption,
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
    ) {
        // RxPermissions.request emits a single Boolean. It is true only when every permission in
        // the array is granted.
        RxPermissions(activity)
            .request(*permissions)
            .subscribe { granted: Boolean ->
                onPermissionResult(
                    limitOption,
                    fragmentOption,
                    activityOption,
                    uiOption,
                    fileChooserCallback,
                    filePathCallback,
                    granted
                )
            }
    }

    /**
     * When permission is granted, the limit, fragment, activity and UI options are packed into a
     * Bundle on an explicit AlbumActivity Intent.
     */
    private fun onPermissionResult(
        limitOption: AlbumLimitOption,
        fragmentOption: AlbumFragmentOption,
        activityOption: AlbumActivityOption,
        uiOption: AlbumUiOption,
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
        granted: Boolean,
    ) {
        if (granted) {
            val albumOptions = AlbumOptions.Builder()
                .limit(limitOption)
                .fragment(fragmentOption)
                .activity(activityOption)
                .ui(uiOption)
                .build()
            val albumIntent = Intent(activity, AlbumActivity::class.java)
            albumIntent.putExtras(albumOptions.toBundle())
            // The album result is routed to handleAlbumResult, which resolves the picked paths and
            // compresses them.
            this@MerchantWebChromeClient.startChooserForResult(activity, albumIntent, fileChooserCallback, filePathCallback)
        } else {
            // Both callbacks are answered with null on refusal.
            fileChooserCallback?.onReceiveValue(null)
            filePathCallback?.onReceiveValue(null)
            ToastUtils.showToastText("授权后才可以使用功能")
        }
    }

    /**
     * Only the array callback is answered here. The caller's denial lambda answers
     * filePathCallback separately.
     */
    private fun onPermissionDenied(fileChooserCallback: ValueCallback<Array<Uri>>?) {
        fileChooserCallback?.onReceiveValue(null)
        ToastUtils.showToastText("授权后才可以使用功能")
    }

    /**
     * The activity parameter shadows the property of the same name. The requestCode is passed
     * through unchanged but is not read by handleAlbumResult.
     */
    private fun startChooserForResult(
        activity: Activity,
        intent: Intent,
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
    ) {
        ActivityResultHelper.startActivityForResult(activity, intent, { requestCode: Int, resultCode: Int, data: Intent? ->
            handleAlbumResult(
                fileChooserCallback,
                filePathCallback,
                requestCode,
                resultCode,
                data
            )
        }, null)
    }

    private fun getAcceptType(acceptTypes: Array<String>?): String {
        if (acceptTypes != null && acceptTypes.isNotEmpty()) {
            for (acceptType in acceptTypes) {
                if (!TextUtils.isEmpty(acceptType)) {
                    return acceptType
                }
            }
        }
        return allMimeType
    }

    /**
     * Routes a request by its accept string. Image and video types open the album, and everything
     * else, including an empty string, opens the system picker.
     */
    fun doShowFileChooser(
        accept: String?,
        captureEnabled: Boolean,
        fileChooserCallback: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Uri>?,
    ) {
        // A null accept string becomes empty. Empty matches neither pattern, so it falls through
        // to the system picker with an empty MIME type.
        val acceptType = com.velbeno.utility.TextUtils.emptyIfNull(accept)
        if (Pattern.matches(imageMimeType, acceptType) || Pattern.matches(
                videoMimeType,
                acceptType
            )
        ) {
            ShopCodebaseLog.info("MerchantWebChromeClient", "choose media, accept: $accept, acceptType: $acceptType")
            openMediaAlbum(acceptType, fileChooserCallback, filePathCallback)
        } else {
            ShopCodebaseLog.info("MerchantWebChromeClient", "choose other file, accept: $accept, acceptType: $acceptType")
            openSystemChooserActivity(fileChooserCallback, filePathCallback, acceptType)
        }
    }

    /**
     * This is the legacy single-URI entry point. A capture value of exactly "camera" sets
     * captureEnabled.
     */
    override fun openFileChooser(
        filePathCallback: ValueCallback<Uri>?,
        acceptType: String,
        capture: String,
    ) {
        doShowFileChooser(acceptType, TextUtils.equals("camera", capture), null, filePathCallback)
    }

    /**
     * Only the first non-empty accept type is used for routing. Other types listed by the page are
     * ignored.
     */
    @TargetApi(21)
    override fun onShowFileChooser(
        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams,
    ): Boolean {
        val acceptType = getAcceptType(fileChooserParams.acceptTypes)
        doShowFileChooser(acceptType, fileChooserParams.isCaptureEnabled, filePathCallback, null)
        // Returning true tells the WebView that this client owns the callback and will invoke it,
        // including with null on cancel.
        return true
    }

    // Resolves the picked file through its descriptor and checks whether it lies in the app's private data
    @Throws(Exception::class)
    fun isInternalFile(uri: Uri?): Boolean {
        // The "!!" throws on a null URI, and isInternalFileUri prevents that by checking for null
        // first. Opening "r" fails for content that cannot be read, and that exception propagates
        // to the caller.
        val fileDescriptor: ParcelFileDescriptor? = Azeroth.getInstance().getContext().contentResolver.openFileDescriptor(uri!!, "r")
        // /proc/self/fd/<fd> is the kernel's link to the opened file, so canonicalPath yields its
        // real location regardless of the URI's form. The use block closes the descriptor after
        // the path is read.
        val proFd = fileDescriptor.use { File("/proc/self/fd/" + it?.fd).canonicalPath }
        val dataDir = Azeroth.getInstance().getContext().applicationInfo.dataDir
        // Both the raw and canonical data dir are checked because they can differ. For example,
        // "/data/user/0/pkg" and "/data/data/pkg" can name the same place. Any path under
        // /data/data or /data/user is also treated as internal.
        return proFd.startsWith(dataDir)
                || proFd.startsWith(File(dataDir).canonicalPath)
                || proFd.startsWith("/data/data")
                || proFd.startsWith("/data/user")
    }

    /**
     * A null URI is treated as not internal.
     */
    fun isInternalFileUri(uri: Uri?): Boolean {
        return try {
            if (uri != null) {
                isInternalFile(uri)
            } else {
                false
            }
        } catch (e: Exception) {
            // If the check throws, a remote switch decides the outcome. Its default of false lets
            // the file through.
            SwitchConfigManagerImpl.getInstance()
                .getBooleanValue("yoda_file_chooser_internal_check_exception_block", false)
        }
    }

    // A title already shown in the title bar is kept
    override fun onReceivedTitle(webView: WebView?, title: String?) {
        if (!TextUtils.isEmpty(title) && !title!!.startsWith("https://")) {
            // The center title TextView is looked up inside the title layout. A null anywhere
            // along the chain yields null text, which counts as empty, so the page title is then
            // applied.
            val titleOfView: CharSequence? = (webView as? YodaBaseWebView)?.managerProvider?.b()?.c()
                ?.findViewById<View>(ResourceIds.titleLayout)?.findViewById<TextView>(ButtonParams.PositionId.CENTER.mPositionId)?.text
            if (TextUtils.isEmpty(titleOfView)) {
                super.onReceivedTitle(webView, title)
            }
        }
    }

    /**
     * The constructor argument is stored in the public activity property used throughout the
     * class.
     */
    init {
        this.activity = activity
    }
}
