/*
 * Holds one assessment module's name with its status as both a number and text.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomePageLevelDataAssessModule (
    var assessModuleName: String,
    var status: Int,
    var statusStr: String
):Parcelable
