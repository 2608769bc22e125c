/*
 * Parcelable preview request holding a URL, file path, view tag and style, all with defaults.
 */
package com.kuaishou.merchant.core.previewImage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class JsPreviewImageParams(
        val imageUrl: String = "",
        val imageFilePath: String = "",
        val viewTag: Int = 0,
        val imageStyle: ImageStyle = ImageStyle(),
) : Parcelable
