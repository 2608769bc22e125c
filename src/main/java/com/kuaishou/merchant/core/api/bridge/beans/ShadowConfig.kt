/*
 * Holds shadow styling values as nullable strings that can travel in a Parcel; nothing here parses
 * or checks them.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShadowConfig(
        val shadowBlur: String?,
        val cornerRadius: String?,
        val shadowDx: String?,
        val shadowDy: String?,
        val translationX: String?,
        val translationY: String?,
        val backgroundColor: String?
): Parcelable
