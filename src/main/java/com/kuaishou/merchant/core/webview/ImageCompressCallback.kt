/*
 * Reports an image compression outcome to a WebView file chooser by wrapping a file path in a Uri.
 * A successful compression yields the compressed path, while an error yields sourcePath instead.
 * The array callback is preferred, and the single-Uri callback is used only when the array
 * callback is null.
 */
package com.kuaishou.merchant.core.webview

import android.net.Uri

import com.kuaishou.merchant.core.album.ImageCompressor
import com.kuaishou.webkit.ValueCallback

import utility.UriUtils.getUriFromFile

import java.io.File

class ImageCompressCallback(
    private val lollipopFilePathCallback: ValueCallback<Array<Uri>>?,
    private val jellyBeanFilePathCallback: ValueCallback<Uri>?,
    private val sourcePath: String
) : ImageCompressor.OnCompressListener {
    /**
     * Start and block events deliver nothing, so the chooser is only answered once the compression
     * completes or fails.
     */
    override fun onCompressStart() {

    }

    override fun onBlockComplete(path: String?, size: Int) {

    }

    override fun onCompressComplete(path: String?, size: Int) {
        if (lollipopFilePathCallback != null) {
            lollipopFilePathCallback.onReceiveValue(arrayOf(getUriFromFile(File(path))))
        } else {
            jellyBeanFilePathCallback?.onReceiveValue(getUriFromFile(File(path)))
        }
    }

    override fun onError(e: Throwable?) {
        // Falls back to the uncompressed source file
        if (lollipopFilePathCallback != null) {
            lollipopFilePathCallback.onReceiveValue(arrayOf(getUriFromFile(File(sourcePath))))
        } else {
            jellyBeanFilePathCallback?.onReceiveValue(getUriFromFile(File(sourcePath)))
        }
    }
}
