/*
 * Describes a level by id and name, its change, a jump target and its assessment modules.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomePageLevelData (
    var levelId: Int,
    var levelName: String,
    var levelChange: Int,
    var estimateLevelChangeString: String,
    var jumpUrl: String,
    var assessModules: List<HomePageLevelDataAssessModule>
):Parcelable
