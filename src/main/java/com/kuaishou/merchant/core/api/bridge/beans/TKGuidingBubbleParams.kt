/*
 * Groups a bubble's key, render URL and data, position strings and show time with optional display
 * and shadow settings into one Parcelable, so they travel together in a Parcel.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The two config fields are nullable, so a bubble can omit either setting.
 */
@Parcelize
data class TKGuidingBubbleParams(
        val bubbleKey: String,
        val renderUrl: String,
        val renderData: String,
        val locationX: String,
        val locationY: String,
        val showTime: Long,
        val displayConfig: DisplayConfig?,
        val shadowConfig: ShadowConfig?
): Parcelable
