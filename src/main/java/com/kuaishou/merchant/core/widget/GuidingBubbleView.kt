/*
 * Shows a guide bubble: a rounded box with text and an optional image, plus an arrow pointing at a
 * given point. Callers configure it through the Builder returned by create; build makes the view,
 * copies the settings, wires the listeners, then calls bind and applyStyle. bind fills in the
 * content, records the duration and posts layoutBubble, so positioning runs only after the view
 * has been measured. When an image URL is set, a touch down dismisses the bubble, and it notifies
 * the click listener first if the touch lands on the box or the arrow. dismiss,
 * onDetachedFromWindow and the auto-dismiss methods share autoDismissTask on a main-looper
 * handler.
 */
package com.kuaishou.merchant.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velbeno.gifshow.image.KwaiImageView

import kotlin.jvm.JvmStatic

import merchant.R

import utils.DensityUtils

/**
 * @description 引导气泡
 */
public class GuidingBubbleView constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Minimum horizontal gap in pixels that layoutBubble keeps between the box and the screen edges;
   * build overwrites it with the Builder's value.
   */
  private var edgePadding: Float = DensityUtils.dpToPx(12f)
  private var verticalOffset: Float = DensityUtils.dpToPx(4f)
  /**
   * For BOTTOM bubbles, how far below y the arrow's bottom edge sits; the Builder never sets it.
   */
  private var bottomOffset: Float = DensityUtils.dpToPx(4f)

  private var description: String = ""
  private var dismissListener: (() -> Unit)? = null
  private var clickListener: BubbleClickListener? = null
  /**
   * Holds the pending dismiss runnable so that cancelAutoDismiss can remove it; it is null when
   * nothing is pending.
   */
  private var autoDismissTask: Runnable? = null
  /**
   * Bound to the main looper, so the delayed dismiss runs on the UI thread.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  private val bubbleContent: LinearLayout
  private val bubbleArrow: ImageView
  private val bubbleImage: KwaiImageView
  private val bubbleText: TextView

  private var bubbleType: BubbleType? = BubbleType.TOP
  private var imageUrl: String? = null
  private var bubbleLayoutParams: FrameLayout.LayoutParams? = null
  /**
   * Delay in seconds, multiplied by 1000 in scheduleAutoDismiss; zero or less means no
   * auto-dismiss.
   */
  private var autoDismissDelay: Long = 0

  /**
   * The last text passed to bind, and null if bind received null.
   */
  var guideContent: String? = null
    private set

  init {
    // attachToRoot is true, so the children become part of this FrameLayout; the !! lookups below
    // throw if an id is missing from the layout.
    LayoutInflater.from(context).inflate(R.layout.guiding_bubble_view, this, true)
    bubbleContent = findViewById<LinearLayout>(R.id.bubble_content)!!
    bubbleArrow = findViewById<ImageView>(R.id.bubble_arrow)!!
    bubbleImage = findViewById<KwaiImageView>(R.id.bubble_image)!!
    bubbleText = findViewById<TextView>(R.id.bubble_text)!!
  }


  /**
   * Collects settings through chained setters that each return this; nothing reaches a view until
   * build.
   */
  class Builder(private val context: Context) {
    private var posX: Float = 0F
    private var posY: Float = 0F
    private var duration: Long = 0
    private var clickListener: BubbleClickListener? = null
    private var dismissListener: (() -> Unit)? = null
    private var layoutParams: FrameLayout.LayoutParams? = null
    private var text: String = ""
    private var imageUrl: String? = ""
    private var bgColor: String = ""
    private var textColor: String = ""
    /**
     * A null type is accepted and laid out like TOP, because layoutBubble only special-cases
     * BOTTOM.
     */
    private var bubbleType: BubbleType? = BubbleType.TOP
    private var description: String = ""

    private var edgePadding: Float = DensityUtils.dpToPx(12f)
    private var verticalOffset: Float = DensityUtils.dpToPx(4f)

    private var alpha = 1F

    fun setImageUrl(imageUrl: String?): Builder {
      this.imageUrl = imageUrl
      return this
    }

    public fun setBubbleType(type: BubbleType?): Builder {
      this.bubbleType = type
      return this
    }

    public fun setText(text: String): Builder {
      this.text = text
      return this
    }

    public fun setAlpha(alpha: Float): Builder {
      // Zero is ignored and the previous value kept (default 1, fully opaque).
      if (alpha != 0f) {
        this.alpha = alpha
      }
      return this
    }

    public fun setBgColor(bgColor: String?): Builder {
      // Null is ignored; an empty string is left in place, and applyStyle then skips recoloring.
      bgColor?.let {
        this.bgColor = it
      }
      return this
    }

    public fun setTextColor(textColor: String?): Builder {
      textColor?.let {
        this.textColor = it
      }
      return this
    }


    /**
     * The point the arrow aims at; layoutBubble clamps the box horizontally against the full
     * screen width.
     */
    public fun setPosition(posX: Float, posY: Float): Builder {
      this.posX = posX
      this.posY = posY
      return this
    }

    /**
     * In seconds; bind copies it into autoDismissDelay.
     */
    public fun setDuration(duration: Long): Builder {
      this.duration = duration
      return this
    }

    public fun setClickListener(listener: BubbleClickListener): Builder {
      this.clickListener = listener
      return this
    }

    public fun setOnDismissListener(listener: () -> Unit): Builder {
      this.dismissListener = listener
      return this
    }

    public fun setDismissListener(listener: Runnable): Builder {
      // Shares the lambda slot with setOnDismissListener, so whichever setter runs last wins.
      this.dismissListener = { listener.run() }
      return this
    }

    public fun build(): GuidingBubbleView {
      val view = GuidingBubbleView(context)
      view.description = description
      view.edgePadding = edgePadding
      view.verticalOffset = verticalOffset
      view.imageUrl = imageUrl
      view.bubbleType = bubbleType
      view.bubbleLayoutParams = layoutParams
      // The arrow keeps its layout drawable for other types, and only BOTTOM swaps it.
      if (bubbleType == BubbleType.BOTTOM) {
        view.bubbleArrow.setImageResource(R.drawable.bubble_arrow_bottom)
      }
      clickListener?.let {
        view.setClickListener(it)
      }
      dismissListener?.let {
        view.setOnDismissListener(it)
      }
      // bind only posts the layout pass, so applyStyle below still runs before positioning.
      view.bind(text, imageUrl, posX, posY, duration)
      view.applyStyle(bgColor, textColor, alpha)
      return view
    }
  }


  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    (parent as? ViewGroup)?.let { removeTouchInterceptor(it) }
    // Removes the pending runnable so that no dismiss fires after the view has left the window.
    cancelAutoDismiss()
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Only ACTION_DOWN is handled and consumed; other actions return false.
    if (event.action == MotionEvent.ACTION_DOWN) {
      val rectContent = Rect()
      val rectArrow = Rect()

      // Global visible rects are in screen coordinates, which match rawX and rawY below.
      bubbleContent.getGlobalVisibleRect(rectContent)
      bubbleArrow.getGlobalVisibleRect(rectArrow)

      val x = event.rawX.toInt()
      val y = event.rawY.toInt()
      // Without an image URL the touch is not consumed and the bubble stays.
      if (imageUrl.isNullOrEmpty()) {
        return false
      }
      if (!rectContent.contains(x, y) && !rectArrow.contains(x, y)) {
        // 判定为点击外部
        dismiss()
      } else {
        // A tap inside the box or the arrow calls clickBubble and then dismisses, while a tap
        // outside only dismisses.
        clickListener?.clickBubble()
        dismiss()
      }
      return true
    }
    return false
  }

  fun setClickListener(listener: BubbleClickListener) {
    this.clickListener = listener
  }

  fun setOnDismissListener(listener: () -> Unit) {
    this.dismissListener = listener
  }

  fun removeTouchInterceptor(rootView: ViewGroup) {
    // Clears any touch listener on rootView, whoever set it.
    rootView.setOnTouchListener(null)
  }

  /**
   * Hides the bubble with GONE without removing it from the parent; each call invokes the dismiss
   * listener again.
   */
  public fun dismiss() {
    (parent as? ViewGroup)?.let { removeTouchInterceptor(it) }
    cancelAutoDismiss()
    visibility = View.GONE
    dismissListener?.invoke()
  }

  fun bind(text: String?, imageUrl: String?, x: Float, y: Float, duration: Long) {
    text?.let { bubbleText.text = it }

    guideContent = text

    // The image is made visible only for a non-empty URL; otherwise its visibility stays as the
    // layout set it.
    val imageView = bubbleImage.takeIf { !imageUrl.isNullOrEmpty() }
    imageView?.let {
      it.visibility = View.VISIBLE
      it.bindUrl(imageUrl)
    }
    // Cancels an earlier timer but starts none; scheduleAutoDismiss must be called separately to
    // start one.
    cancelAutoDismiss()

    // Posting waits until after layout, so the widths and heights read in layoutBubble are
    // measured values.
    post { layoutBubble(x, y) }
    autoDismissDelay = duration
  }

  fun applyStyle(bgColor: String, textColor: String, alpha: Float) {
    // Color.parseColor throws IllegalArgumentException for strings it cannot parse; empty strings
    // skip the parse.
    textColor.takeIf { it.isNotEmpty() }?.let {
      bubbleText.setTextColor(Color.parseColor(it))
    }
    bgColor.takeIf { it.isNotEmpty() }?.let { color ->
      bubbleArrow.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)

      val background = bubbleContent.background
      (background as? GradientDrawable)?.also {
        val newBgDr = GradientDrawable()
        newBgDr.shape = it.shape
        newBgDr.setColor(Color.parseColor(color))
        newBgDr.cornerRadius = it.cornerRadius
        bubbleContent.background = newBgDr
      }
    }
    bubbleArrow.alpha = alpha
    bubbleContent.alpha = alpha
  }


  /**
   * Example with a 1080 px screen, a 300 px box, edgePadding 36 and x 1000: left = 850, and 850 +
   * 300 ≥ 1044, so left becomes 1080 − 300 − 36 = 744. The arrow stays centred on x.
   */
  fun layoutBubble(x: Float, y: Float) {

    val screenWidth = context.resources.displayMetrics.widthPixels
    val bubbleW = bubbleContent.width

    var left = x - bubbleW / 2
    if (left < edgePadding) {
      left = edgePadding
    } else if (left + bubbleW >= screenWidth - edgePadding) {
      left = screenWidth - bubbleW - edgePadding
    }

    val arrowLeft = x - bubbleArrow.width / 2
    bubbleArrow.x = arrowLeft
    bubbleContent.x = left

    // BOTTOM stacks the box above an arrow whose bottom edge is at y + bottomOffset; otherwise the
    // arrow's top edge is at y + verticalOffset and the box sits directly below it.
    if (bubbleType == BubbleType.BOTTOM) {
      val arrowTop = (y + bottomOffset) - bubbleArrow.height
      bubbleArrow.y = arrowTop
      bubbleContent.y = y + bottomOffset - bubbleArrow.height - 0 - bubbleContent.height
    } else {
      bubbleArrow.y = y + verticalOffset
      bubbleContent.y = y + bubbleArrow.height + 0 + verticalOffset
    }

  }


  fun scheduleAutoDismiss() {
    if (autoDismissDelay > 0) {
      autoDismissTask = Runnable { dismiss() }
      // Seconds are converted to milliseconds, so 3 becomes 3000.
      mainHandler.postDelayed(autoDismissTask!!, autoDismissDelay * 1000)
    }
  }

  fun cancelAutoDismiss() {
    autoDismissTask?.let {
      mainHandler.removeCallbacks(it)
      // Nulling the field makes later calls do nothing until a new task is scheduled.
      autoDismissTask = null
    }
  }

  public companion object {

    // 用于创建 Builder
    @JvmStatic
    public fun create(context: Context): Builder {
      // @JvmStatic lets Java call GuidingBubbleView.create(context) directly.
      return Builder(context)
    }
  }
}
