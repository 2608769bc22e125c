/*
 * Holds the data for one share panel: what is shared, its source, and the per-platform share
 * configuration. A caller fills a Builder and passes it to the secondary constructor. That
 * constructor copies the builder's values and then subscribes to the builder's responseObservable,
 * if one is set. Each response replaces sharePlatforms and shareId, while an error is only logged.
 */
package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import android.annotation.SuppressLint
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.publish.BaseFeed
import com.kuaishou.merchant.core.webview.bridge.ksshare.entity.publish.User
import com.velbeno.utility.Log
import io.reactivex.Observable
import app.log3.ShopCodebaseLog
import app.share.model.ShareParams
import java.io.File

/**
 * 记录生成的分享面板需要用到的item信息
 */
data class OperationModel constructor(
    val type: Type,
    val photo: BaseFeed?,
    val user: User?,
    val imShareData: IMShareData?,
    val tagDetail: TagDetailItem?,
    val liveStreamId: String?,
    var uri: String?,
    val source: Int,
    val collate: Boolean,
    val defaultConfigGetter: ((ShareParams) -> SharePlatformData)?,
    var forceAvailable: Boolean,
    val showToast: Boolean,
    val isLongPressShare: Boolean,
    val guidePlatform: String
) {

    // 由 Builder 传值
    @SuppressLint("CheckResult")
    constructor(builder: Builder) : this(
        builder.type,
        builder.photo,
        builder.user,
        builder.imShareData,
        builder.tagDetail,
        builder.liveStreamId,
        builder.uri,
        builder.source,
        builder.collate,
        builder.defaultConfigGetter,
        builder.forceAvailable,
        builder.showToast,
        builder.isLongPressShare,
        builder.guidePlatform
    ) {
        // The primary constructor does not take these, so only instances built from a Builder get
        // the builder's files and shareEnabled; others keep the field defaults.
        this.shareFile = builder.shareFile
        this.coverFile = builder.coverFile
        this.shareEnabled = builder.shareEnabled
        // The disposable is not kept (hence the suppressed lint). The callback runs whenever and
        // on whatever thread the observable emits, which may be during construction.
        builder.responseObservable?.subscribe({ response ->
            val platformList =
                response.mSharePlatformList.associateBy({ it.mSharePlatform }) { it }
            // A null id from the server becomes an empty string.
            shareId = response.mShareId ?: ""
            // Clearing first ensures platforms absent from the latest response do not remain from
            // an earlier one.
            sharePlatforms.clear()
            sharePlatforms.putAll(platformList)
        }, {
            // On failure, sharePlatforms and shareId keep their previous values, which are an
            // empty map and "" if no response has arrived.
            ShopCodebaseLog.errorFormatted("ShareDebugLog", "Fail when requesting share config${Log.f(it)}")
        })
    }

    /**
     * 构建所需信息
     */
    class Builder {

        /**
         * This must be assigned before the Builder is passed to the constructor; reading it unset
         * throws UninitializedPropertyAccessException.
         */
        lateinit var type: Type
        var photo: BaseFeed? = null
        var user: User? = null
        var imShareData: IMShareData? = null
        var tagDetail: TagDetailItem? = null
        var liveStreamId: String? = null
        var uri: String? = null
        // 分享来源
        var source: Int = 0
        var collate = false
        // 强制分享
        var forceAvailable: Boolean = false
        // 分享渠道配置的请求结果
        var responseObservable: Observable<SharePlatformDataResponse>? = null
        // 分享文件
        var shareFile: File? = null
        var coverFile: File? = null
        // 是否允许分享
        var shareEnabled: Boolean = true
        // 获取默认分享渠道配置
        var defaultConfigGetter: ((ShareParams) -> SharePlatformData)? = null
        // 是否展示toast
        var showToast: Boolean = true
        // 是否为长按分享
        var isLongPressShare: Boolean = false
        var guidePlatform: String = ""
    }

    companion object {}

    /**
     * 分享面板类型
     */
    enum class Type {
        PHOTO,
        PROFILE,
        LIVE_PLAY,
        LIVE_PUSH,
        IMAGE,
        COLLECT,
        PAGE,
        GROUP_CODE_SHARE,
        H5,
        POI,
        SHARE_USER_GROUP,
        MULTI_PHOTO,
        COMMON_SHARE,
        SHARE_MERCHANT,
        PUBLIC_GROUP,
        PHOTO_COMMENT,
        QR_CODE_PROFILE,
    }

    // 是否允许分享
    val shareable: Boolean = true
    // 分享开关
    var shareEnabled: Boolean = true

    // 目前分享平台对应的分享信息
    val sharePlatforms: MutableMap<String, SharePlatformData> = mutableMapOf()

    val platformCache: MutableMap<String, SharePlatformData> = mutableMapOf()

    /**
     * 当前用于标识该分享面板实例的id
     * 请求分享配置成功后使用返回的id更新
     */
    var shareId: String = ""

    var shareUrl: String? = null
    var shareTitle: String? = null

    var shareDesc = ""
    var shareFile: File? = null
    var coverFile: File? = null

    var isPublished = false
    var isPrivate = false
    var displayMode: Int = 0
}
