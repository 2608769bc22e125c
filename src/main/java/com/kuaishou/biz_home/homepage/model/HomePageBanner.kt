/*
 * Holds one banner's id, image address and jump target, all non-null strings.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomePageBanner(
    var id:String,
    var imageUrl:String,
    var jumpUrl:String
):Parcelable
