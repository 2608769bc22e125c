/*
 * Describes a page button as Gson fields and turns it into a ButtonParams for a given position.
 * toButtonParams picks one of two outcomes: a visible button, shown as text or as an image, or a
 * blank text button. It also fills in a default colour, maps the Icon enum to an image name or a
 * custom URL, and builds a role string from the position and that image. Icon ties each JSON icon
 * name to a drawable resource id.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.model.ButtonParams
import com.velbeno.utility.TextUtils
import merchant.webview.IconResources
import java.io.Serializable

class JsPageButtonParams : Serializable {
    @SerializedName("show")
    var mShow: Boolean? = null

    @SerializedName("text")
    var mText: String? = null

    @SerializedName("textColor")
    var mTextColor: String? = null

    @SerializedName("icon")
    var mIcon: JsPageButtonParams.Icon? = null

    @SerializedName("iconUrl")
    var mIconUrl: JsPageButtonParams.IconImageUrl? = null

    @SerializedName("onClick")
    var mOnClick: String? = null

    fun toButtonParams(mButtonId: ButtonParams.PositionId): ButtonParams {
        val result = PatchProxy.applyOneRefs(mButtonId, this, JsPageButtonParams::class.java, "1")
        // Any value from PatchProxy other than the PatchProxyResult class marker is returned in
        // place of the body below.
        if (result != PatchProxyResult::class.java) {
            return result as ButtonParams
        }
        val params = ButtonParams()
        params.mButtonId = mButtonId
        val show = mShow
        // The button is visible only if show is true and there is text or an icon; a null show
        // counts as hidden. Example: show=true, empty text and icon=BACK give an imageView with
        // the image back.
        if (show != null && show && (!TextUtils.isEmpty(mText) || mIcon != null)) {
            // Text wins: when both text and icon are set, the view is a textView, though the image
            // is still filled in.
            params.mViewType = if (TextUtils.isEmpty(mText)) "imageView" else "textView"
            params.mText = mText
            // An empty or null colour falls back to black.
            params.mTextColor = if (TextUtils.isEmpty(mTextColor)) "#000000" else mTextColor
            // Only six icons map to image names. CUSTOM uses the normal URL, which may be null,
            // and every other icon, including a null one, yields an empty string.
            var image = when (mIcon) {
                Icon.BACK -> {
                    "back"
                }
                Icon.CLOSE -> {
                    "close"
                }
                Icon.SHARE -> {
                    "share"
                }
                Icon.INFO -> {
                    "info"
                }
                Icon.MORE -> {
                    "more"
                }
                Icon.QUESTION -> {
                    "question"
                }
                Icon.CUSTOM -> {
                    mIconUrl?.mNormal
                }
                else -> ""
            }
            params.mImage = image
            // The role joins the position value and the image, so a position value V with the icon
            // CLOSE gives V_close.
            params.mRole = mButtonId.mValue + "_" + params.mImage
        } else {
            params.mViewType = "textView"
            params.mText = ""
            params.mTextColor = if (TextUtils.isEmpty(mTextColor)) "#000000" else mTextColor
        }
        return params
    }

    /**
     * Image URLs for a custom icon; toButtonParams reads only normal.
     */
    class IconImageUrl : Serializable {
        companion object {
            const val serialVersionUID: Long = -1035106890414867967L
        }

        @SerializedName("normal")
        var mNormal: String? = null

        @SerializedName("pressed")
        var mPressed: String? = null
    }

    /**
     * CUSTOM reuses the back drawable, and DEFAULT, matched by an empty JSON string, carries -1
     * rather than a resource id.
     */
    enum class Icon constructor(@field:DrawableRes var mIconId: Int) {
        @SerializedName("wallet")
        WALLET(IconResources.wallet),

        @SerializedName("back")
        BACK(IconResources.back),

        @SerializedName("camera")
        CAMERA(IconResources.camera),

        @SerializedName("chat")
        CHAT(IconResources.chat),

        @SerializedName("close")
        CLOSE(IconResources.close),

        @SerializedName("edit")
        EDIT(IconResources.edit),

        @SerializedName("info")
        INFO(IconResources.info),

        @SerializedName("more")
        MORE(IconResources.more),

        @SerializedName("refresh")
        REFRESH(IconResources.refresh),

        @SerializedName("share")
        SHARE(IconResources.share),

        @SerializedName("done")
        DONE(IconResources.done),

        @SerializedName("delete")
        DELETE(IconResources.delete),

        @SerializedName("custom")
        CUSTOM(IconResources.back),

        @SerializedName("question")
        QUESTION(IconResources.question),

        @SerializedName("")
        DEFAULT(-1)
    }
}
