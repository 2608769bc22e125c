/*
 * Gathers the seller, trade, level and banner sections of the home page into one parcelable
 * object.
 */
package com.kuaishou.biz_home.homepage.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomePageData (
    @SerializedName("sellerBaseInfo")
    var sellerBaseInfo: HomePageSellerBaseInfo,
    var tradeData: HomePageTradeData,
    var tradeDataJumpConfig: List<HomeTradeDetail>,
    var banners: List<HomePageBanner>,
    var levelData: HomePageLevelData,
    var tag: String,
    var needSignProbityCommitment: Boolean
): Parcelable
