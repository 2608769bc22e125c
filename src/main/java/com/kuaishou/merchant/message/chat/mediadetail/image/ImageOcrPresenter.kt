/*
 * Adds text recognition, copying and saving to an image preview page. N binds the views, D reads
 * the image message from the page model, and Y shows the OCR and save buttons and wires every
 * click. Tapping OCR loads the first original URL of the message, scales the bitmap to fit the
 * zoom view and passes it to ImageOcrUtils. OcrResultListener then sizes and fills the selectable
 * text overlay and stores the recognized strings that copy-all reads. recognizedTexts stays null
 * until a recognition succeeds.
 */
package com.kuaishou.merchant.message.chat.mediadetail.image

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.core.ocr.ImageOcrUtils
import com.kuaishou.merchant.core.ocr.ImageTextOcrListener
import com.kuaishou.merchant.core.ocr.ImageTextSelectCustomerView
import com.kuaishou.merchant.core.ocr.ImageTextSelectListener
import com.kuaishou.merchant.message.sdk.message.KImageMsg
import com.kuaishou.merchant.message.util.ImageMessageUtils
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.library.widget.popup.toast.ToastUtils
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.tbruyelle.rxpermissions2.RxPermissions
import com.velbeno.gifshow.image.KwaiZoomImageView
import app.account.IAccountPlugin
import app.image.ImageCallback
import app.image.ImageLoader2
import app.log3.ShopCodebaseLog
import textocr.OcrResult
import res.DrawableIds
import app.config3.ViewIds
import app.service2.ServiceRegistry
import app.chat.media.MediaPreviewTracker
import util.ViewFinder

class ImageOcrPresenter : PresenterV2() {

    // registry id of IAccountPlugin
    private var accountPlugin: IAccountPlugin = ServiceRegistry.getService(1005742908) as IAccountPlugin
    /**
     * Holds one string per recognized text block; while null, copy-all shows a toast instead of
     * copying.
     */
    var recognizedTexts: List<String>? = null
    /**
     * Set in D; when null, save does nothing and OCR only logs a load error.
     */
    private var imageMsg: KImageMsg? = null
    private var imageView: KwaiZoomImageView? = null
    private var ocrButton: ImageView? = null
    private var saveButton: ImageView? = null
    var ocrTextView: ImageTextSelectCustomerView? = null
    var copySelectedButton: TextView? = null
    var copyAllButton: TextView? = null
    private val logTag = "ImageOcrPresenter"
    private val eventName = "SELLER_PICTURE_OPERATION"

    override fun D() {
        // A non-null model of another type makes this cast throw; a null model passes through as
        // null.
        imageMsg = K(
                "PAGE_MODEL"
        ) as KImageMsg?
    }

    override fun N(view: View?) {
        super.N(view)
        // Each lookup is cast to a nullable type, so a missing view leaves its field null and the
        // later ?. calls skip it.
        ocrButton = ViewFinder.findView(view, ViewIds.ocrButton) as ImageView?
        ocrTextView = ViewFinder.findView(view, ViewIds.ocrTextView) as ImageTextSelectCustomerView?
        copySelectedButton = ViewFinder.findView(view, ViewIds.copySelectedButton) as TextView?
        copyAllButton = ViewFinder.findView(view, ViewIds.copyAllButton) as TextView?
        imageView = ViewFinder.findView(view, ViewIds.zoom_image_view) as KwaiZoomImageView?
        saveButton = ViewFinder.findView(view, ViewIds.saveButton) as ImageView?
    }

    override fun Y() {
        saveButton?.visibility = View.VISIBLE
        ocrButton?.visibility = View.VISIBLE
        ocrButton?.setOnClickListener { onOcrButtonClick(it) }
        copyAllButton?.setOnClickListener { onCopyAllClick(it) }
        copySelectedButton?.setOnClickListener { onCopySelectedClick(it) }
        saveButton?.setOnClickListener { onSaveClick(it) }
    }

    override fun c0() {
        super.c0()
    }

    private fun onSaveClick(view: View?) {
        val message = imageMsg
        if (message != null) {
            saveImage(message)
        }
    }

    private fun onOcrButtonClick(view: View) {
        MediaPreviewTracker.logAction(eventName, null)
        // The bitmap arrives through the loader callback; null means no original URL or a failed
        // load, and is only logged.
        loadImageBitmap { bitmap ->
            if (bitmap == null) {
                ShopCodebaseLog.errorFormatted(logTag, "获取图片失败")
                return@loadImageBitmap
            }
            // Scaling to the displayed size keeps the overlay's coordinates in the same space as
            // the image on screen.
            val (width, height) = computeScaledSize(bitmap)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
            // A new listener is made per click and keeps the scaled bitmap so the overlay can be
            // sized to it.
            ImageOcrUtils.getOcrResult(F(), scaledBitmap, OcrResultListener(this, view, scaledBitmap))
        }
    }

    private fun onCopyAllClick(view: View?) {
        // The toast shows only when nothing was recognized; an empty list still copies an empty
        // string.
        recognizedTexts?.let { copyToClipboard(it) } ?: ToastUtils.show("识别内容为空")
    }

    private fun onCopySelectedClick(view: View?) {
        // A null selection copies nothing and shows no toast.
        copyToClipboard(ocrTextView?.getSelectedTexts())
    }

    private fun saveImage(message: KwaiMsg) {
        // The type check also smart-casts message for the call below; without an activity there is
        // nothing to request permissions from.
        if (message !is KImageMsg || activity == null) return
        ImageMessageUtils.saveImage(
                RxPermissions(activity!!),
                activity as BaseFragmentActivity?,
                message
        )
    }

    private fun copyToClipboard(texts: List<String>?) {
        if (texts == null) return
        // Lines are joined with newlines, so ["a", "b"] becomes "a\nb".
        val content = texts.joinToString("\n")
        val clipboard = App.getInstance().application?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The same text is used as the clip label and as its content.
        val clip = ClipData.newPlainText(content, content)
        clipboard?.setPrimaryClip(clip)
        ToastUtils.show("已复制")
    }

    private fun loadBitmap(url: String?, callback: (Bitmap?) -> Unit) {
        ImageLoader2.loadUrlImage(
                url,
                object : ImageCallback {
                    override fun onBitmap(bitmap: Bitmap?) {
                        // A failed load passes a null bitmap on to the callback.
                        callback(bitmap)
                    }
                    override fun onProgress(progress: Float) {}
                    override fun onDrawable(drawable: android.graphics.drawable.Drawable?) {}
                }
        )
    }

    /**
     * Fits the bitmap inside the view while keeping its aspect ratio, e.g. a 2000x1000 bitmap
     * (ratio 2) in a 1080x1920 view (ratio 0.5625) is wider, so it becomes 1080x540; without a
     * bound view the original size is kept.
     */
    private fun computeScaledSize(bitmap: Bitmap): Pair<Int, Int> {
        val view = imageView ?: return bitmap.width to bitmap.height
        val viewWidth = view.width
        val viewHeight = view.height
        val bitmapRatio = bitmap.width.toFloat() / bitmap.height
        val viewRatio = viewWidth.toFloat() / viewHeight
        return if (bitmapRatio > viewRatio) {
            viewWidth to (viewWidth.toFloat() / bitmapRatio).toInt()
        } else {
            ((viewHeight * bitmapRatio).toInt()) to viewHeight
        }
    }

    private fun loadImageBitmap(callback: (Bitmap?) -> Unit) {
        // Only the first original URL is used; a null or empty list goes straight to the null
        // callback.
        if (!imageMsg?.originUrl.isNullOrEmpty()) {
            loadBitmap(imageMsg?.originUrl?.get(0)) { bitmap -> callback(bitmap) }
        } else {
            callback(null)
        }
    }

    /**
     * Reaches the presenter through an explicit reference, as a nested class has no implicit outer
     * instance.
     */
    private class OcrResultListener(
            private val presenter: ImageOcrPresenter,
            private val buttonView: View,
            private val bitmap: Bitmap
    ) : ImageTextOcrListener {

        override fun onOcrSuccessListener(result: OcrResult) {
            presenter.ocrTextView?.let {
                it.visibility = View.VISIBLE
                presenter.copyAllButton?.visibility = View.VISIBLE
                // The overlay takes the scaled bitmap's size and is centered when its parent is a
                // RelativeLayout.
                val lp = it.layoutParams
                if (lp != null) {
                    lp.width = bitmap.width
                    lp.height = bitmap.height
                    if (lp is RelativeLayout.LayoutParams) {
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                    it.layoutParams = lp
                }
                it.setOnTextSelectedListener(SelectChangeListener(presenter))
                it.setOcrResult(result as xg.a_2, bitmap.width, bitmap.height)
                // Texts are stored in block order, replacing any earlier result.
                presenter.recognizedTexts = result.textBlocks.map { block -> block.text }
            }
            // The button background changes after every success, even when the overlay view is
            // missing.
            buttonView.setBackgroundResource(DrawableIds.ocrButtonBackground)
        }

        override fun onOcrFailureListener(exception: Exception) {
            // A failure is only logged; the overlay and copy buttons keep their previous state.
            ShopCodebaseLog.error(presenter.logTag, "OCR识别失败", exception)
        }

        private class SelectChangeListener(
                private val presenter: ImageOcrPresenter
        ) : ImageTextSelectListener {

            override fun onSelectChange(textBlocks: Set<OcrResult.TextBlock>) {
                // An empty selection hides copy-selected, so it is visible only while at least one
                // block is selected.
                if (textBlocks.size > 0) {
                    presenter.copySelectedButton?.visibility = View.VISIBLE
                } else {
                    presenter.copySelectedButton?.visibility = View.GONE
                }
            }
        }
    }
}
