/*
 * Renders one share operation cell: it sets the title text, colour and size from the element and
 * the optional theme, loads the icon through Fresco, and wires click and touch handling. bind must
 * run on each reuse, because it replaces the listeners and resets auto-sizing for the new
 * operation. A click notifies the UI listener, executes the operation, logs it with 1-based
 * indices and may dismiss the panel through PanelController.
 */
package app.resources3

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.share.primechannel.ColorParser
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sharelib.log.IKsShareLogListener
import com.kwai.sharelib.model.ShareInitResponse
import com.kwai.sharelib.ui.IShareUiListener
import com.kwai.sharelib.ui.KsImageRequestListener
import share3.ShareOperation

internal class OperationViewHolder(
    v: View, private val theme: ShareInitResponse.ThemeItemElement?,
    private val uiController: PanelController,
    private val logListener: IKsShareLogListener?,
    private val uiListener: IShareUiListener?
) :
    RecyclerView.ViewHolder(v) {
    /**
     * Both lookups use !!, so any layout supplied by the UiTransform must contain R.id.title and
     * R.id.image, or construction throws.
     */
    private val title: TextView = itemView.findViewById<TextView>(R.id.title)!!
    private val image: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(R.id.image)!!
    lateinit var boundKey: String

    @SuppressLint("ClickableViewAccessibility")
    fun bind(operation: ShareOperation, idx: Int, pos: Int) {
        if (PatchProxy.isSupport(OperationViewHolder::class.java) && PatchProxy.applyVoidThreeRefs(
                operation,
                idx,
                pos,
                this,
                OperationViewHolder::class.java,
                "1"
            )
        ) {
            return
        }

        // The listener captures this operation and its indices, so a later bind replaces it when
        // the view is recycled.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.applyVoidOneRefs(view, this, javaClass, "1")) {
                    return
                }

                uiListener?.onClickOperation(operation, itemView, idx, pos)
                operation.execute()
                logListener?.onElementClick(operation, idx + 1, pos + 1)
                // Dismissal comes last, after execute and logging have run.
                if (operation.sharePanelElement.mAutoHidePanelWhenClicked) {
                    uiController.dismiss()
                }
            }
        })

        val element = operation.sharePanelElement
        // A non-empty mDisplayName wins; otherwise a positive resource id is used, and with
        // neither the title keeps its existing text.
        if (element.mDisplayName.isNullOrEmpty()) {
            if (element.mDisplayNameResId > 0) {
                title.setText(element.mDisplayNameResId)
            }
        } else {
            title.text = element.mDisplayName
        }

        if (theme != null && theme.mFontColour != null) {
            // ColorParser.parse may return null, in which case the current text colour is kept.
            val color: Number? = ColorParser.parse(theme.mFontColour)
            if (color != null) {
                title.setTextColor(color.toInt())
            }
        }

        if (theme != null && theme.mFontSize != null) {
            // The size is truncated to an integer sp value, so 13.7 would become 13sp if the field
            // holds a fraction.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.mFontSize.toInt().toFloat())
        }

        // Auto-size spans minSize to 80 sp in 2 sp steps, with minSize 5 unless the theme gives
        // mMinFontSize. The else branch turns auto-size off again, which matters when the view
        // last showed an auto-sizing operation.
        if (element.mAutoAdjustFontSize) {
            var minSize = 5
            if (theme != null && theme.mMinFontSize != null) {
                minSize = theme.mMinFontSize
            }
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                title,
                minSize,
                80,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(title, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
        }

        // A null or empty mIconUrl falls back to the bundled mIconResId; either way the request
        // uses the small image cache.
        val request: ImageRequest = (
            if (element.mIconUrl.isNullOrEmpty())
                ImageRequestBuilder.newBuilderWithResourceId(element.mIconResId)
            else ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(
                    element
                        .mIconUrl
                )
            )
        )
            .setRequestListener(KsImageRequestListener())
            .setCacheChoice(ImageRequest.CacheChoice.SMALL)
            .build()
        image.setController(
            Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build()
        )
        itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                val result = PatchProxy.applyTwoRefs(view, event, this, javaClass, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as Boolean
                }

                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the press effect.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    image.setColorFilter(Color.parseColor("#22000000")) //设置阴影
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    //恢复图片
                    image.clearColorFilter()
                }
                return false
            }
        })
    }

}
