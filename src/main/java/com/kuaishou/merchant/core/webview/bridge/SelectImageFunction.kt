/*
 * Implements a web bridge command that lets a page pick images from the album, optionally with the
 * camera, and returns each picked image to a JavaScript callback with its size, path and Base64
 * data after compression. handler builds the album options, and control then runs through
 * PermissionRequester, launchAlbumPicker, requestPermissionsAndOpen, openAlbum and
 * startAlbumForResult to the album screen. handleActivityResult turns the returned paths into one
 * compressImage call per usable path. Each of those calls gets a CompressCallback that shares,
 * with the others from the same selection, one AtomicInteger count and one TreeMap of results
 * keyed by compress index. The callback that brings the count to zero sends the collected images
 * in index order. Failure and cancellation paths instead send a result with mResult 0.
 */
package com.kuaishou.merchant.core.webview.bridge

import activityresult.ActivityResultHelper
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import com.kuaishou.base_rn.bridges.moduleImpl.post.ImageDecoder
import com.kuaishou.merchant.core.album.ImageCompressor
import com.kuaishou.merchant.core.album.ImageCompressor.OnCompressListener
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumAssetItemViewBinder
import com.kuaishou.merchant.core.album.viewbinder.MerchantAlbumFragmentViewBinder
import com.kuaishou.merchant.core.album.viewbinder.MerchantPreviewFragmentViewBinder
import com.kuaishou.merchant.core.file.FileManager
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageResult
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageResult.ImageData
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.FunctionResultParams
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velbeno.gifshow.album.AlbumActivity
import com.velbeno.gifshow.album.AlbumActivityOption
import com.velbeno.gifshow.album.AlbumFragmentOption
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.TextUtils
import app.album3.FileUtils2
import json.JsonParser
import md5.Md5Util
import permission.PermissionRequester
import app.resource2.ResourceUtils
import app.util.ShopDirectories
import strings.MerchantStrings
import common.ArrayUtil
import util.DateUtils2
import util.IntentUtils2
import viewbinder.AlbumViewBinderOption
import java.io.File
import java.lang.ref.WeakReference
import java.util.SortedMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class SelectImageFunction(
    activity: Activity?,
) : com.kwai.yoda.function.b_2() {

    /**
     * Held weakly so a pending bridge call does not keep the page alive; handler reads it once per
     * call and stops early when it is gone or finishing.
     */
    private val activityRef = WeakReference(activity)

    /**
     * Shared by every selection this instance handles, so indices keep rising across calls: after
     * six earlier files, a new three-file selection gets 7, 8 and 9. Only their relative order
     * matters, because each selection has its own TreeMap.
     */
    private val compressIndex = AtomicInteger(0)

    /**
     * Directory name given to FileManager for the JPEG copies that onBlockComplete makes from
     * HEIC/HEIF images.
     */
    private val fileBizName: String = "jsbridge"

    private val heicType: String = "heic"

    private val heifType: String = "heif"

    /**
     * Applied to the lower-cased compressed path in onBlockComplete to decide whether a JPEG copy
     * is made.
     */
    private fun isHeifType(fileType: String?): Boolean {
        return TextUtils.l(fileType, heicType, heifType)
    }

    @SuppressLint("CheckResult")
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callback: String?
    ) {
        // When the activity is gone or closing, the call ends here through h with the bridge's own
        // callback id, not the callback named inside params.
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            h(webView, nameSpace, command, 125002, "current page is finished", callback)
            return
        }
        // Every later selection result goes to the callback field of this parsed object, not to
        // the callback argument.
        val jsSelectImageParams = JsonParser.fromJson(params, JsSelectImageParams::class.java)
        // The album is started for a result, and handleActivityResult reads the selected paths
        // from that result Intent.
        val activityOptionBuilder = AlbumActivityOption.Builder()
            .returnData(true)
            .build()
        // Only the image tab is offered; this built object is still changed below (takePhoto)
        // before the album task captures it.
        val fragmentOptionBuilder = AlbumFragmentOption.Builder()
            .tabList(AlbumConstants.ONLY_IMAGE_TAB)
            .build()

        // The page's count is both the selection limit and the argument formatted into the alert
        // text, e.g. a count of 9 yields the max-count alert formatted with 9.
        val limitOption = AlbumLimitOption.Builder()
            .maxCount(jsSelectImageParams.mCount)
            .maxCountAlert(ResourceUtils.getStringWithArgs(MerchantStrings.albumMaxCountAlert, jsSelectImageParams.mCount))
            .build()

        // When TextUtils.k(mTitle) is true the default album title string is used; the right
        // button text is taken from the page as is.
        val uiBuilder = AlbumUiOption.Builder()
            .titleBarRoundCorner(false)
            .customTitle(if (TextUtils.k(jsSelectImageParams.mTitle)) ResourceUtils.getString(MerchantStrings.albumTitle) else jsSelectImageParams.mTitle)
            .nextStepButtonText(jsSelectImageParams.mRightButton)
            .build()

        // Replaces the album library's three abstract binder slots with the merchant
        // implementations.
        val builder = AlbumViewBinderOption()
            .putViewBinder(AbsSelectedContainerViewBinder::class.java, MerchantAlbumFragmentViewBinder::class.java)
            .putViewBinder(AbsAlbumAssetItemViewBinder::class.java, MerchantAlbumAssetItemViewBinder::class.java)
            .putViewBinder(AbsPreviewFragmentViewBinder::class.java, MerchantPreviewFragmentViewBinder::class.java)

        // Storage permissions are always requested; var because CAMERA may be appended below.
        var permissionsArray: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

        //资源类型：拍照
        if (jsSelectImageParams.mSourceTypes.contains("camera")) {
            // Enabling capture and appending CAMERA happen together, so both permission requests
            // ask for the camera whenever photos can be taken.
            fragmentOptionBuilder.takePhoto = true
            permissionsArray = permissionsArray + Manifest.permission.CAMERA
        }

        // Deferred so the album opens only when PermissionRequester runs this task; the second
        // Runnable runs sendCancelResult instead.
        val albumTask = Runnable {
            launchAlbumPicker(activity, permissionsArray, limitOption, fragmentOptionBuilder, activityOptionBuilder, uiBuilder, builder,
                this@SelectImageFunction, webView, nameSpace, command, callback, jsSelectImageParams)
        }
        PermissionRequester.request(
            activity, albumTask,
            Runnable {
                sendCancelResult(webView, jsSelectImageParams)
            }, *permissionsArray
        )

    }

    /**
     * Reads the QMedia list stored under "album_data_list" and returns its paths in list order;
     * when that extra is absent, res comes back untouched, and both callers pass null.
     */
    private fun extractAlbumPaths(intent: Intent, res: Array<String?>?): Array<String?>? {
        var result = res
        val listData = IntentUtils2.get(intent, "album_data_list") as ArrayList<QMedia>?
        if (listData != null) {
            result = arrayOfNulls(listData.size)
            for (index in listData.indices) {
                result[index] = listData[index].path
            }
        }
        return result
    }

    /**
     * Routes the album's result to handleActivityResult bound to the same params, webView and
     * activity as this launch.
     */
    private fun startAlbumForResult(
        webView: YodaBaseWebView,
        activity: Activity,
        intent: Intent,
        params: JsSelectImageParams,
    ) {
        ActivityResultHelper.startActivityForResult(
            activity,
            intent,
            { requestCode, resultCode, data ->
                handleActivityResult(params, this@SelectImageFunction, webView, activity, requestCode, resultCode, data)
            },
            null
        )
    }

    /**
     * Output goes to the shop files dir; the page's max width, height and file size are passed
     * through, and callback here is always params.callback.
     */
    private fun compressImage(
        webView: YodaBaseWebView,
        activity: Activity,
        callback: String?,
        filePath: String?,
        params: JsSelectImageParams,
        count: AtomicInteger,
        result: JsSelectImageResult,
        resultMap: SortedMap<Int, ImageData>,
    ) {
        // compressIndex gives each file its own index, increasing in submission order; the count
        // of outstanding files is set before submission.
        ImageCompressor.getInstance().compressToSize(
            activity,
            ShopDirectories.getFilesDir(),
            filePath,
            params.mMaxWidth,
            params.mMaxHeight,
            params.mMaxFileSize,
            compressIndex.incrementAndGet(),
            CompressCallback(filePath, params, this@SelectImageFunction, resultMap, count, result, webView, callback)
        )
    }

    /**
     * One instance per file: it keeps that file's original path and shares count, resultMap and
     * result with its siblings. Entries are added only in onBlockComplete, and the batch is sent
     * only by whichever of onCompressComplete or onError takes count to zero.
     */
    private class CompressCallback(
        val originFilePath: String?,
        val params: JsSelectImageParams,
        val function: SelectImageFunction,
        val resultMap: SortedMap<Int, ImageData>,
        val count: AtomicInteger,
        val result: JsSelectImageResult,
        val webView: YodaBaseWebView,
        val callback: String?,
    ) : OnCompressListener {
        override fun onCompressStart() {
        }

        /**
         * Builds the ImageData for one compressed file and stores it under index, so results come
         * out in compress order rather than finish order.
         */
        override fun onBlockComplete(path: String, index: Int) {
            val options = BitmapFactory.Options()
            // Bounds-only decode: outWidth and outHeight are filled without loading pixels, and
            // outWidth is -1 if the file cannot be decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val resultItem = ImageData()
            resultItem.mWidth = options.outWidth
            resultItem.mHeight = options.outHeight
            resultItem.mFilePath = path
            resultItem.mFileType = TextUtils.j(path)
            // 原文件路径
            resultItem.mOriginFilePath = originFilePath
            // Base64 of the compressed file; replaced below when a JPEG copy is written.
            resultItem.mBase64Image = FileUtils2.toBase64(File(path))

            val lowerCasePath = DateUtils2.toLower(path)
            if (params.mHeifConvertToJpg) {
                // A JPEG is written only when the page asked for conversion and isHeifType accepts
                // the lower-cased path.
                if (function.isHeifType(lowerCasePath)) {
                    var relativePath = FileManager.getInstance().getDirectory(function.fileBizName).absolutePath
                    // The name is the MD5 of the compressed path, so the same compressed path
                    // always maps to the same JPEG file and a repeat overwrites it.
                    val name = Md5Util.md5(resultItem.mFilePath)
                    try {
                        val jpgPath = "$relativePath/$name.jpg"
                        val bmp = ImageDecoder.decodeBitmap(path)
                        // Quality 100; path, type and Base64 switch to the JPEG only after
                        // saveAsJpeg returns, so an exception in decoding or saving leaves the
                        // item describing the compressed file.
                        ImageDecoder.saveAsJpeg(bmp, jpgPath, 100)
                        resultItem.mFilePath = jpgPath
                        resultItem.mFileType = TextUtils.j(jpgPath)
                        resultItem.mBase64Image = FileUtils2.toBase64(File(jpgPath))
                        if (!bmp.isRecycled) {
                            bmp.recycle()
                        }
                    } catch (e: Exception) {
                        // A failed conversion does not drop the image; the item is still stored
                        // below.
                        e.printStackTrace()
                    }
                }
            }
            // The TreeMap keeps entries ascending by index whatever order the files finish in.
            resultMap[index] = resultItem
        }

        override fun onCompressComplete(path: String, index: Int) {
            // Earlier completions only decrement. The last one sends each stored image in its own
            // callback, in index order, resetting result.mImageDatas to a one-item list each time;
            // three images give three callbacks.
            if (count.decrementAndGet() == 0) {
                for (item in resultMap.values) {
                    val list = ArrayList<ImageData>()
                    list.add(item)
                    result.mImageDatas = list
                    JsCallbackInvoker.callJsCallback(webView, callback, result)
                }
            }
        }

        override fun onError(e: Throwable) {
            // Releases this file's slot so the batch can still reach zero; no entry is added to
            // resultMap here. If it was the last, the images collected are sent as in
            // onCompressComplete, or the failure result when there are none.
            if (count.decrementAndGet() == 0) {
                // Example: three files where the last one to finish errors take count 3, 2, 1 and
                // then 0 here; the two stored images are sent one per callback.
                if (resultMap.isEmpty()) {
                    val resultParams = FunctionResultParams()
                    resultParams.mResult = 0
                    resultParams.mMessage = ResourceUtils.getString(MerchantStrings.selectImageFailed)
                    JsCallbackInvoker.callJsCallback(webView, callback, resultParams)
                }
                for (item in resultMap.values) {
                    val list = ArrayList<ImageData>()
                    list.add(item)
                    result.mImageDatas = list
                    JsCallbackInvoker.callJsCallback(webView, callback, result)
                }
            }
        }
    }

    companion object {

        /**
         * Forwards every argument unchanged to requestPermissionsAndOpen; this is what the
         * deferred task in handler calls.
         */
        internal fun launchAlbumPicker(
            activity: Activity,
            permissionsArray: Array<String>,
            limitOption: AlbumLimitOption,
            fragmentOptionBuilder: AlbumFragmentOption,
            activityOptionBuilder: AlbumActivityOption,
            uiBuilder: AlbumUiOption,
            builder: AlbumViewBinderOption,
            selectImageFunction: SelectImageFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callback: String?,
            jsSelectImageParams: JsSelectImageParams,
        ) {
            requestPermissionsAndOpen(
                activity,
                permissionsArray,
                limitOption,
                fragmentOptionBuilder,
                activityOptionBuilder,
                uiBuilder,
                builder,
                selectImageFunction,
                webView,
                nameSpace,
                command,
                callback,
                jsSelectImageParams,
            )
        }

        @SuppressLint("CheckResult")
        private fun requestPermissionsAndOpen(
            activity: Activity,
            permissionsArray: Array<String>,
            limitOption: AlbumLimitOption,
            fragmentOptionBuilder: AlbumFragmentOption,
            activityOptionBuilder: AlbumActivityOption,
            uiBuilder: AlbumUiOption,
            builder: AlbumViewBinderOption,
            selectImageFunction: SelectImageFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callback: String?,
            jsSelectImageParams: JsSelectImageParams,
        ) {
            // RxPermissions emits one granted flag that is true only when all listed permissions
            // are granted; the subscription is not kept, hence the CheckResult suppression.
            RxPermissions(activity)
                .request(*permissionsArray)
                .subscribe { granted ->
                    openAlbum(
                        limitOption,
                        fragmentOptionBuilder,
                        activityOptionBuilder,
                        uiBuilder,
                        builder,
                        activity,
                        selectImageFunction,
                        webView,
                        nameSpace,
                        command,
                        callback,
                        jsSelectImageParams,
                        granted
                    )
                }
        }

        private fun openAlbum(
            limitOption: AlbumLimitOption,
            fragmentOptionBuilder: AlbumFragmentOption,
            activityOptionBuilder: AlbumActivityOption,
            uiBuilder: AlbumUiOption,
            builder: AlbumViewBinderOption,
            activity: Activity?,
            selectImageFunction: SelectImageFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callback: String?,
            jsSelectImageParams: JsSelectImageParams,
            granted: Boolean,
        ) {
            if (granted) {
                // Combines the five option parts from handler into the bundle carried by the
                // AlbumActivity intent.
                val option = AlbumOptions.Builder()
                    .limit(limitOption)
                    .fragment(fragmentOptionBuilder)
                    .activity(activityOptionBuilder)
                    .ui(uiBuilder)
                    .viewbinder(builder)
                    .build()

                val albumIntent = Intent(activity, AlbumActivity::class.java)
                albumIntent.putExtras(option.toBundle())

                // activity is checked only after the intent is built; null ends the call through h
                // with the bridge's callback id.
                if (activity == null) {
                    selectImageFunction.h(webView, nameSpace, command, 125002, "current page is finished", callback)
                } else {
                    selectImageFunction.startAlbumForResult(webView, activity, albumIntent, jsSelectImageParams)
                }
            } else {
                // Denial sends an empty-message mResult 0 result to params.callback and shows an
                // error toast.
                val params = FunctionResultParams()
                params.mResult = 0
                params.mMessage = ""
                JsCallbackInvoker.callJsCallback(webView, jsSelectImageParams.callback, params)
                com.kwai.library.widget.popup.toast.Toasts.error("授权后才可以使用功能")
            }
        }

        private fun handleActivityResult(
            params: JsSelectImageParams,
            selectImageFunction: SelectImageFunction,
            webView: YodaBaseWebView,
            activity: Activity,
            requestCode: Int,
            resultCode: Int,   // -1:RESULT_OK
            data: Intent?,
        ) {
            // requestCode is not used; only RESULT_OK with a non-null Intent proceeds, anything
            // else sends the selectImageFailed message.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val res: Array<String?>?
                //资源类型：拍照或相册
                if (params.mSourceTypes.contains("album")) {
                    res = selectImageFunction.extractAlbumPaths(data, null)
                }
                //资源类型不为相册时，读取返回数据中的图片路径
                else {
                    val filePath: String? = data.dataString
                    if (!TextUtils.k(filePath)) {
                        res = arrayOf(filePath)
                    } else {
                        res = selectImageFunction.extractAlbumPaths(data, null)
                    }
                }
                // Compression starts only if some path fails the TextUtils.k check; an array with
                // no such path sends the failure message instead.
                if (!ArrayUtil.isEmpty(res) && res!!.any { !TextUtils.k(it) }) {
                    val result = JsSelectImageResult()
                    // Plain ascending order of the compress index, matching submission order
                    // within this selection.
                    val resultMap: SortedMap<Int, ImageData> = TreeMap<Int, ImageData> { o1, o2 -> o1.compareTo(o2) }
                    // Starts at the number of non-blank paths in this selection and falls as
                    // each one finishes.
                    val count = AtomicInteger(res!!.count { !TextUtils.k(it) })
                    for (filePath in res!!) {
                        // Blank paths are skipped; the other files still compress and report.
                        if (TextUtils.k(filePath)) {
                            continue
                        }
                        // Each usable path starts its own compression, all sharing count, result
                        // and resultMap.
                        selectImageFunction.compressImage(webView,
                            activity,
                            params.callback,
                            filePath,
                            params,
                            count,
                            result,
                            resultMap)
                    }
                } else {
                    val resultParams = FunctionResultParams()
                    resultParams.mResult = 0
                    resultParams.mMessage = ResourceUtils.getString(MerchantStrings.selectImageFailed)
                    JsCallbackInvoker.callJsCallback(webView, params.callback, resultParams)
                }
            } else {
                // A cancelled album or missing Intent gets the same failure message as an empty
                // selection.
                val result = FunctionResultParams()
                result.mResult = 0
                result.mMessage = ResourceUtils.getString(MerchantStrings.selectImageFailed)
                JsCallbackInvoker.callJsCallback(webView, params.callback, result)
            }
        }

        /**
         * Run as PermissionRequester's cancel task: mResult 0 with an empty message, unlike the
         * failure paths that carry selectImageFailed.
         */
        private fun sendCancelResult(webView: YodaBaseWebView, params: JsSelectImageParams) {
            val resultParams = FunctionResultParams()
            resultParams.mResult = 0
            resultParams.mMessage = ""
            JsCallbackInvoker.callJsCallback(webView, params.callback, resultParams)
        }
    }

}
