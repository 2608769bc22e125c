/*
 * Builds a serializable description of a floating H5 panel from a URI's query parameters. fromUri
 * converts the requested size fractions into pixels for the given activity's screen and passes all
 * values through the chained builder. The init block then replaces unset builder fields with
 * defaults or leaves them null. getMaskOpacity turns the stored opacity text into a float only
 * when it is read.
 */
package com.kuaishou.merchant.core.halfh5

import android.app.Activity
import android.net.Uri
import com.kwai.yoda.model.LaunchModel
import com.velbeno.utility.TextUtils
import app.log3.ShopErrorLog
import params.ChatParams
import util.ScreenUtils
import util.UriQueryUtils
import java.io.Serializable

class H5FloatingConfig private constructor(builder: H5FloatingConfigBuilder) : Serializable {

  companion object {

    const val DEFAULT_MASK_COLOR: Float = 0.3f

    const val KEY_H5_FLOATING_CONFIG = "h5FloatingConfig"

    /**
     * Width and height are fractions of the screen, not pixel values: with the defaults 1.0 and
     * 0.8 on a 1080x2000 screen, the panel is 1080x1600 px.
     */
    fun fromUri(activity: Activity, uri: Uri): H5FloatingConfig {

      var widthDp: Float = 1.0f
      var heightDp: Float = 0.8f
      // Both parses share one try block, so a bad "width" skips reading "height", which stays 0.8.
      // A bad "height" keeps a width that was already parsed.
      try {
        uri.getQueryParameter("width")?.let { widthDpString ->
            widthDp = widthDpString.toFloat()
        }

        uri.getQueryParameter("height")?.let { heightDpString ->
            heightDp = heightDpString.toFloat()
        }
      } catch (throwable: Throwable) {
        ShopErrorLog.logFormatted("MerchantHalfH5Handler", "parse width & height case error", throwable.message)
      }
      val webUrl = uri.getQueryParameter("webUrl") ?: ""
      // A missing or non-integer cornerRadius becomes 0.
      val length = uri.getQueryParameter("cornerRadius")?.toIntOrNull() ?: 0
      val launchModel = LaunchModel.Builder(webUrl).S("none").build()
      // Tap-outside dismissal is on only when dismissOnTouchMask reads as 1, which is also the
      // value passed as the default for an absent parameter.
      val builder = H5FloatingConfigBuilder()
          .webUrl(webUrl)
          .launchModel(launchModel)
          .height((heightDp * ScreenUtils.getScreenHeight(activity)).toInt())
          .width((widthDp * ScreenUtils.getScreenWidth(activity)).toInt())
          .cornerRadius(length)
          .dismissOnTouchOutSide(ChatParams.getIntParam(uri, "dismissOnTouchMask", 1) == 1)
      return builder.maskOpacity(UriQueryUtils.getQueryParameterFromUri(uri, "maskOpacity", "")).build()
    }
  }

  var mLaunchModel: LaunchModel
  var mHeight: Int?
  var width: Int?
  var mCornerRadius: Int?
  var enableAnimation: Boolean
  var mAnimateIn: String?
  var mAnimateOut: String?
  var mDismissOnTouchOutSide = true
  var webUrl = ""
  // mask opacity as a float string, capped at 1.f by getMaskOpacity
  var mMaskOpacity: String?

  init {
    // Unset fields fall back to an empty URL, a launch model built from that URL, animation off
    // and dismissal on tap outside. Height, width, corner radius and the animation names stay
    // null.
    webUrl = builder.webUrl ?: ""
    mLaunchModel = builder.launchModel ?: LaunchModel.Builder(webUrl).S("none").build()
    mHeight = builder.height
    width = builder.width
    mCornerRadius = builder.cornerRadius
    enableAnimation = builder.enableAnimation ?: false
    mAnimateIn = builder.animateIn
    mAnimateOut = builder.animateOut
    mDismissOnTouchOutSide = builder.dismissOnTouchOutSide ?: true
    mMaskOpacity = builder.maskOpacity
  }

  /**
   * Only an upper bound is applied: "1.5" gives 1.0 and "0.5" gives 0.5. Text that fails to parse
   * is logged and yields DEFAULT_MASK_COLOR.
   */
  fun getMaskOpacity(): Float {
    return if (TextUtils.k(mMaskOpacity)) {
      DEFAULT_MASK_COLOR
    } else {
      try {
        val maskOpacity = mMaskOpacity?.toFloat() ?: return DEFAULT_MASK_COLOR
        if (maskOpacity > 1.0f) {
          1.0f
        } else {
          maskOpacity
        }
      } catch (throwable: Throwable) {
        ShopErrorLog.logError("H5FloatingConfig", "getMaskOpacity case error ${throwable.message}", throwable)
        DEFAULT_MASK_COLOR
      }
    }
  }

  /**
   * The setters are private, so fields change only through the chained methods below. No method
   * sets enableAnimation, animateIn or animateOut, so configs built here get animation off and
   * null animation names.
   */
  class H5FloatingConfigBuilder constructor() {
    var launchModel: LaunchModel? = null
      private set
    var webUrl: String? = null
      private set
    var height: Int? = null
      private set
    var width: Int? = null
      private set
    var cornerRadius: Int? = null
      private set
    var enableAnimation: Boolean? = null
      private set
    var animateIn: String? = null
      private set
    var animateOut: String? = null
      private set
    var dismissOnTouchOutSide: Boolean? = null
      private set
    var maskOpacity: String? = null
      private set

    fun build(): H5FloatingConfig {
      return H5FloatingConfig(this)
    }

    fun height(height: Int): H5FloatingConfigBuilder {
      this.height = height
      return this
    }

    fun launchModel(launchModel: LaunchModel): H5FloatingConfigBuilder {
      this.launchModel = launchModel
      return this
    }

    fun maskOpacity(maskOpacity: String): H5FloatingConfigBuilder {
      this.maskOpacity = maskOpacity
      return this
    }

    fun webUrl(webUrl: String): H5FloatingConfigBuilder {
      this.webUrl = webUrl
      return this
    }

    fun width(width: Int): H5FloatingConfigBuilder {
      this.width = width
      return this
    }

    fun cornerRadius(cornerRadius: Int): H5FloatingConfigBuilder {
      this.cornerRadius = cornerRadius
      return this
    }

    fun dismissOnTouchOutSide(dismissOnTouchOutSide: Boolean): H5FloatingConfigBuilder {
      this.dismissOnTouchOutSide = dismissOnTouchOutSide
      return this
    }
  }
}
