/*
 * Shows one image by URL in a full-screen immersive activity. The companion startActivity puts the
 * URL into an intent extra, and onCreate reads that extra before initView builds a Fresco
 * controller for it. When Fresco sets the final image, the listener posts fitImageAspect, which
 * resizes the view to the image's proportions. A long press opens a sheet whose single save item
 * passes the same URL to ImageMediaUtil.saveImage.
 */
package com.kuaishou.biz_profile.setting.detail

import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.core.util.ImageMediaUtil
import com.kwai.library.widget.popup.common.PopupInterface
import com.kwai.library.widget.popup.sheet.SheetItemStatus
import com.velbeno.gifshow.image.KwaiImageView
import immersive.ActivityHelper
import popup.dialog.PopupDialog
import popup.PopupShower
import popup.SheetClickHandler
import popup.SheetItem
import app.resource.ids.LayoutIds
import app.resource.ids.StringRes2
import app.resource.ids.ViewIds

class MediaDetailActivity : BaseFragmentActivity() {
    /**
     * Nullable because it is assigned only in initView, and later callers null-check it.
     */
    private var imageView: KwaiImageView? = null

    private var mediaImageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_media_detail)
        startImmersiveMode()
        // Read before initView, which needs the URL to build the controller. When the extra is
        // missing, the value is null and nothing loads.
        mediaImageUrl = intent.getStringExtra(MEDIA_IMAGE_URL)
        initView()
    }

    fun startImmersiveMode() {
        // Immersive mode is applied only when ActivityHelper reports support; otherwise the window
        // is left as is.
        if (ActivityHelper.isSupported(this)) {
            ActivityHelper.setImmersiveMode(this, 0, false)
        }
    }

    override fun getPageName(): String = "MEDIA_DETAIL_PAGE"

    fun showSaveSheet() {
        // The sheet has one item, and the click handler ignores position, so any item click saves
        // the image.
        val items = arrayListOf<SheetItem>()
        items.add(SheetItem(getString(StringRes2.save), SheetItemStatus.Enable))
        val builder = PopupDialog.Builder(this)
            .setItems<PopupDialog.Builder>(items)
            .setMessageRes<PopupDialog.Builder>(StringRes2.save_sheet_message)
            .setItemClickListener<PopupDialog.Builder>(object : SheetClickHandler.OnItemClickListener {
                override fun onItemClick(sheet: PopupDialog, view: View?, position: Int) {
                    // Saves mediaImageUrl as it was read in onCreate, which may be null.
                    ImageMediaUtil.saveImage(this@MediaDetailActivity, mediaImageUrl)
                }
            })
        PopupShower.create(builder).show(PopupInterface.p)
    }

    fun initView() {
        imageView = findViewById(ViewIds.media_image)
        // A null URL leaves the controller null, so no image loads and fitImageAspect is never
        // triggered.
        imageView?.controller = mediaImageUrl?.let { buildController(it) }
        imageView?.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                showSaveSheet()
                // Returning true consumes the long press so no other click handling follows.
                return true
            }
        })
    }

    // Shrinks one side of the image view so that it matches the image's aspect ratio.
    fun fitImageAspect(width: Float, height: Float) {
        imageView ?: return
        // Non-positive sizes are rejected because they would make the image ratio zero, negative
        // or a division by zero.
        if (width <= 0 || height <= 0) return
        var viewWidth = imageView!!.width.toFloat()
        var viewHeight = imageView!!.height.toFloat()
        val viewAspectRatio = viewWidth / viewHeight
        val aspectRatio = width / height
        // This is an exact float comparison, so only identical ratios skip the resize.
        if (aspectRatio == viewAspectRatio) {
            return;
        }
        // Example: a 1080x1920 view has ratio 0.5625. A 1000x500 image has ratio 2.0, which is
        // larger, so the height becomes 1080/2 = 540. A 500x1000 image has ratio 0.5, which is
        // smaller, so the width becomes 1920*0.5 = 960.
        if (aspectRatio > viewAspectRatio) {
            viewHeight = viewWidth / aspectRatio
        } else {
            viewWidth = viewHeight * aspectRatio
        }

        val params = imageView?.layoutParams
        // toInt truncates any fractional pixel.
        params?.width = viewWidth.toInt()
        params?.height = viewHeight.toInt()
        // Assigning layoutParams back makes the view request a new layout with the shrunk size.
        imageView?.layoutParams = params
    }

    fun buildController(target: String): DraweeController {
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(imageView?.controller)
            .setControllerListener(object : ControllerListener<ImageInfo> {
                override fun onSubmit(id: String?, callerContext: Any?) {}

                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    imageInfo ?: return
                    var imageView = imageView ?: return
                    // Posting defers the resize to the view's message queue, so the view's width
                    // and height are read when the posted task runs.
                    imageView.post {
                        fitImageAspect(imageInfo.width.toFloat(), imageInfo.height.toFloat())
                    }
                }

                // The remaining callbacks are no-ops, so a failed load leaves the view unresized
                // and shows no error.
                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {}

                override fun onFailure(id: String?, throwable: Throwable?) {}

                override fun onRelease(id: String?) {}

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {}

            })
            .setUri(target)
            .build()
        return controller
    }

    companion object {
        // Opens the viewer from the current activity when the URL is not empty.
        @JvmStatic
        fun startActivity(imageUrl: String) {
            // The launch context is the app's last created activity; if there is none, the call
            // silently does nothing, as it also does for an empty URL.
            val activity = App.getInstance().lastCreatedActivity ?: return
            if (TextUtils.isEmpty(imageUrl)) return
            val intent = Intent(activity, MediaDetailActivity::class.java)
            intent.putExtra(MEDIA_IMAGE_URL, imageUrl)
            activity.startActivity(intent)
        }

        /**
         * This extra key is shared by startActivity, which writes it, and onCreate, which reads
         * it.
         */
        const val MEDIA_IMAGE_URL = "MEDIA_IMAGE_URL"
    }
}
