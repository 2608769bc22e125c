package com.kuaishou.merchant.core.ocr

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import view.style.RectStyle
import xg.a_2

/**
 * A customizable View for rendering image text selection areas based on OCR results.
 *
 * Allows multiple text block selection with support for custom rectangle styles.
 */
@SuppressLint("ClickableViewAccessibility")
class ImageTextSelectCustomerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // region - State
    private var rectStyle: RectStyle = RectStyle(context)
    private var visionText: a_2? = null
    private var listener: ImageTextSelectListener? = null

    /**
     * selectedBlocks must stay a subset of textBlocks; setOcrResult clears both together.
     */
    private var textBlocks = mutableListOf<a_2.e_2>()
    private val selectedBlocks = mutableSetOf<a_2.e_2>()

    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * View pixels per image pixel; these stay 1 until updateScale sees a positive image size.
     */
    private var scaleX: Float = 1f
    private var scaleY: Float = 1f

    private val paint: Paint = Paint()

    init {
        // FrameLayout skips onDraw by default; without this no highlights appear.
        setWillNotDraw(false)
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = rectStyle.borderWidth
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
    }
    // endregion - State

    // region - Public API
    /**
     * Set the OCR result from ML Kit text recognition.
     *
     * @param visionText The a_2 result from ML Kit
     * @param w 图像的宽。
     * @param h 图像的高。
     */
    fun setOcrResult(visionText: a_2, w: Int, h: Int) {
        this.visionText = visionText
        textBlocks.clear()
        selectedBlocks.clear()
        textBlocks.addAll(visionText.a())
        imageWidth = w
        imageHeight = h
        // Posted so width and height are measured first. For example, a 1080px image in a 540px
        // view gives scaleX 0.5.
        post { updateScale(); invalidate() }
    }

    /** Set listener for selection changes. */
    fun setOnTextSelectedListener(listener: ImageTextSelectListener) {
        this.listener = listener
    }

    /** Set custom rectangle style for highlighted areas. */
    fun setRectStyle(style: RectStyle) {
        this.rectStyle = style
        paint.strokeWidth = style.borderWidth
        invalidate()
    }

    /** Get all currently selected text blocks. */
    fun getSelectedTexts(): List<String> {
        return selectedBlocks.map { it.d() }
    }
    // endregion - Public API

    // region - Drawing
    override fun onDraw(canvas: Canvas) {
        // Draw into a separate layer
        val saveCount = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        canvas?.apply {
            for (block in textBlocks) {
                val isSelected = selectedBlocks.contains(block)
                paint.color = if (isSelected) rectStyle.selectedColor else rectStyle.backgroundColor

                val rectWithPadding = block.a()?.let {
                    // 2dp in pixels, e.g. 6px at density 3.
                    val padding = 2f * context.resources.displayMetrics.density
                    RectF(
                        it.left * scaleX - padding,
                        it.top * scaleY - padding,
                        it.right * scaleX + padding,
                        it.bottom * scaleY + padding
                    )
                }

                if (rectWithPadding != null) {
                    drawRoundRect(rectWithPadding, rectStyle.cornerRadius, rectStyle.cornerRadius, paint)

                    if (isSelected) {
                        // The fill paint is reused for the outline, so style must return to FILL
                        // or later blocks draw hollow.
                        paint.style = Paint.Style.STROKE
                        paint.color = rectStyle.borderColor
                        drawRoundRect(rectWithPadding, rectStyle.cornerRadius, rectStyle.cornerRadius, paint)
                        paint.style = Paint.Style.FILL
                    }
                }
            }
        }
        // Restore the canvas after drawing
        saveCount?.let { canvas?.restoreToCount(it) }
    }
    // endregion - Drawing

    // region - Touch & Scale
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Maps the touch back to image pixels by the inverse scale. The drawn padding is not
            // part of the hit test.
            val x = event.x / scaleX
            val y = event.y / scaleY

            for (block in textBlocks) {
                // Only the first matching block toggles, because of the break.
                if (block.a()?.contains(x.toInt(), y.toInt()) == true) {
                    if (selectedBlocks.contains(block)) {
                        selectedBlocks.remove(block)
                    } else {
                        selectedBlocks.add(block)
                    }
                    // Passes the live mutable set, which changes on later taps.
                    listener?.onSelectChange(selectedBlocks)
                    invalidate()
                    break
                }
            }
        }
        // Every event is consumed, including touches outside any block.
        return true
    }

    fun updateScale() {
        // Keeps the previous scale when the image size is zero, avoiding division by zero.
        if (imageWidth > 0 && imageHeight > 0) {
            scaleX = width.toFloat() / imageWidth
            scaleY = height.toFloat() / imageHeight
        }
    }
    // endregion - Touch & Scale
}
