/*
 * Builds title bar button views from ButtonParams. Image buttons come from four built-in icon
 * names or from an http(s) image URL, and text buttons get a color, single line, size and padding.
 * Any other params go to the base h. The leftButtonType intent extra, read at construction, turns
 * the "back" icon into a close icon.
 */
package app.webview5

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.webview2.DimenIds
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.manager.d_2
import com.kwai.yoda.model.ButtonParams
import com.velbeno.gifshow.image.KwaiImageView
import gl1.ScreenUtils
import merchant.webview.AppResources
import merchant.webview.IconResources

@SuppressLint("ResourceType")
class TitleBarButtonManager(
    view: View?,
    webView: YodaBaseWebView?, val activity: Activity? = null
) : d_2(view, webView) {
    /**
     * Stays null when there is no activity or no extra, and then "back" shows the back icon.
     */
    private var leftButtonType: String? = null
    override fun h(buttonParams: ButtonParams?): View {
        // The elvis binds tighter than ==, so null params or a null view type compare as "" and
        // fall through to super.h.
        if (buttonParams?.mViewType ?: "" == "imageView") {
            if (buttonParams?.mImage ?: "" == "info") {
                return newIconButton(c().context).setIconRes(IconResources.infoIcon).build()
            }
            if (buttonParams?.mImage ?: "" == "more") {
                return newIconButton(c().context).setIconRes(IconResources.moreIcon).build()
            }
            if (buttonParams?.mImage ?: "" == "question") {
                return newIconButton(c().context).setIconRes(IconResources.questionIcon).build()
            }
            if (buttonParams?.mImage ?: "" == "back") {
                if (leftButtonType == "close") {
                    return createImageView(IconResources.closeIcon)
                }
                return createImageView(IconResources.backIcon)
            }

            // The !! cannot fail here, because the view type matched above. Any image starting
            // with "http" loads by URI, while an unknown icon name falls through to super.h.
            if (buttonParams!!.mImage?.startsWith("https") == true ||
                buttonParams.mImage?.startsWith("http") == true) {
                val view = KwaiImageView(c().context)
                view.setImageURI(buttonParams.mImage)
                val padding: Int = ScreenUtils.dpToPx(c().context, 8f)
                view.setPadding(padding, padding, padding, padding)
                return view
            }
        }
        if (buttonParams?.mViewType ?: "" == "textView") {
            val context = c().context
            val textView = TextView(context)
            try {
                // A missing or unparsable color throws inside parseColor, so the text falls back
                // to black.
                textView.setTextColor(Color.parseColor(buttonParams?.mTextColor))
            } catch (e: Exception) {
                textView.setTextColor(Color.parseColor("#000000"))
            }
            textView.gravity = Gravity.CENTER
            textView.isSingleLine = true
            // Unit 0 means raw pixels, which matches the pixel size read from the dimension.
            textView.setTextSize(
                0,
                context.resources.getDimensionPixelSize(DimenIds.buttonTextSize).toFloat()
            )
            textView.setPadding(
                context.resources.getDimensionPixelOffset(DimenIds.buttonPaddingStart),
                0,
                context.resources.getDimensionPixelOffset(AppResources.buttonPaddingEnd),
                0
            )
            textView.text = buttonParams?.mText
            return textView
        }
        return super.h(buttonParams)
    }

    /**
     * Adds 8dp of padding on every side. The info, more and question buttons are built without it.
     */
    fun createImageView(id: Int): View {
        val view = newIconButton(c().context).setIconRes(id)
        val view2 = view.build()
        val padding: Int = ScreenUtils.dpToPx(c().context, 8f)
        view2.setPadding(padding, padding, padding, padding)
        return view2
    }

    fun readLeftButtonType() {
        val intent = activity?.intent
        intent?.let {
            leftButtonType = it.getStringExtra("leftButtonType")
        }
    }

    init {
        readLeftButtonType()
    }
}
