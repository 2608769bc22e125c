/*
 * Parcelable image dimensions, defaulting to 1000 by 1000 when unset.
 */
package com.kuaishou.merchant.core.previewImage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ImageStyle(
    val width: Int = 1000,
    val height: Int = 1000
): Parcelable
