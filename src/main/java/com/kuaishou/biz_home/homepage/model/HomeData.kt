/*
 * Pairs a numeric result code with the home page payload.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomeData(
    var result:Int,
    var data: HomePageData
):Parcelable
