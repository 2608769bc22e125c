/*
 * Default builders for each kind of WeChat content (link, text, web page, mini program and image).
 * Each copies fields from the share payload onto a ShareRequestBuilder and returns it for
 * chaining. Thumbnails come from loadPicBitmap and toBytes and are set only when both return
 * non-null; otherwise the request has no thumb data. Mini program thumbnails get twice the byte
 * budget of link and web page ones. For images, the bitmap is written to a file capped at
 * MAX_FILE_SIZE and passed as a content uri or an absolute path, along with a separately
 * compressed thumbnail.
 */
package app.share.wechat

import android.graphics.Bitmap
import app.share5.ShareRequestBuilder
import app.share5.WechatChannel
import app.share3.ShareEventListener
import com.kwai.sharelib.model.ShareAnyResponse
import ioutil.IoUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import sharebitmap.BitmapUtil as BitmapUtils
import sharebitmap.ShareBitmapHandler
import app.share.primechannel.ShareFiles

/**
 * 微信分享落地类
 */
interface WechatShareOps : ShareBitmapHandler, ShareEventListener {

    fun buildLinkRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        requestBuilder.setLinkUrl(shareData.mShareUrl).setTitle(shareData.mTitle).setDescription(shareData.mSubTitle)
        // The run block only wraps the load; if loadPicBitmap or toBytes returns null,
        // setThumbData is skipped.
        run {
            loadPicBitmap(shareData)
        }?.run {
            toBytes(this, SMALL_BUFFER_SIZE)
        }?.let(requestBuilder::setThumbData)
        return requestBuilder
    }

    fun buildTextRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // mShareMessage fills both the text and the description, and mSubTitle is not read here.
        return requestBuilder.setText(shareData.mShareMessage)
            .setTitle(shareData.mTitle)
            .setDescription(shareData.mShareMessage)
    }

    fun buildWebPageRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        requestBuilder.setWebPageUrl(shareData.mShareUrl).setTitle(shareData.mTitle).setDescription(shareData.mSubTitle)

        loadPicBitmap(shareData)?.run {
            toBytes(this, SMALL_BUFFER_SIZE)
        }?.let(requestBuilder::setThumbData)
        return requestBuilder
    }

    fun buildMiniProgramRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // The mini program type is 2 when configuration.miniProgramDebug is true and 0 otherwise.
        requestBuilder
            .setLinkUrl(shareData.mShareUrl)
            .setMiniProgramId(shareData.mAppId)
            .setMiniProgramPath(shareData.mSharePath)
            .setMiniProgramType(
                if (configuration.miniProgramDebug) 2 else 0
            )
            .setTitle(shareData.mTitle)
            .setDescription(shareData.mSubTitle)
        // Uses LARGE_BUFFER_SIZE (131,072) instead of the SMALL_BUFFER_SIZE (65,536) that link and
        // web page thumbnails use.
        loadPicBitmap(shareData)?.run {
            toBytes(this, LARGE_BUFFER_SIZE)
        }?.let {
            requestBuilder.setThumbData(it)
        }
        return requestBuilder
    }

    @Throws(IOException::class)
    fun buildImageRequest(
        shareData: ShareAnyResponse.ShareObject,
        requestBuilder: ShareRequestBuilder
    ): ShareRequestBuilder {
        // The thumbnail is compressed inside also, from the same bitmap that is later written to
        // the file.
        var thumBytes: ByteArray? = null
        val bitmap = loadPicBitmap(shareData)?.also {
            thumBytes = compressThumbnail(it)
        }
        // toFile is called even when bitmap is null; if it returns null, no image path is set, but
        // the title and description are still applied.
        val layerFile = toFile(bitmap, MAX_FILE_SIZE)

        layerFile?.let(this::resolveFilePath)?.also {
            requestBuilder.setImagePath(it)
        }

        thumBytes?.also(requestBuilder::setThumbData)

        return requestBuilder.setTitle(shareData.mTitle)
            .setDescription(shareData.mShareMessage)
    }

    // Hands WeChat a content uri when required, otherwise the plain file path
    private fun resolveFilePath(file: File): String {
        // Both checks must pass; the uri is built for the package com.tencent.mm and converted to
        // a string.
        return if (ShareFiles.isFileProviderUsed() && WechatChannel.isFileProviderSupported()) {
            with(ShareFiles) { file.toShareUri("com.tencent.mm") }.toString()
        } else {
            file.absolutePath
        }
    }

    /**
     * Compresses into an in-memory stream using the format getCompressFormat picks for this
     * bitmap, with SMALL_BUFFER_SIZE as the size argument. The stream is closed quietly after
     * compress returns, and compress's result is passed through.
     */
    private fun compressThumbnail(bitmap: Bitmap): ByteArray? {
        return ByteArrayOutputStream().let {
            BitmapUtils.compress(
                bitmap,
                it,
                getCompressFormat(bitmap),
                SMALL_BUFFER_SIZE
            ).also { _ ->
                IoUtils.closeQuietly(it)
            }
        }
    }

    companion object Constants2 {
        /**
         * Powers of 1024: 10 * 1024 * 1024 = 10,485,760 for image files; 65,536 and 131,072 for
         * thumbnails.
         */
        const val MAX_FILE_SIZE = 10 * 1024 * 1024
        const val SMALL_BUFFER_SIZE = 64 * 1024
        const val LARGE_BUFFER_SIZE = 128 * 1024
    }
}
