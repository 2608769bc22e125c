package com.kuaishou.merchant.core.api.bridge.beans

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 引导气泡api参数模型
 *
 * @property bubbleText 气泡文字
 * @property bubbleImageUrl 气泡图片地址
 * @property locationX 气泡位置x
 * @property locationY 气泡位置y
 * @property showTime 气泡展示时长
 * @property jumpUrl 跳转链接
 * @property bgColor 气泡背景色
 * @property textColor 气泡文字色
 * @property guideBgAlpha 气泡透明度
 * @property bubbleKey 气泡标识
 * @property logParamsJsString 埋点所需的json字符串
 * @property direction 气泡方向
 * @property tabIndex tab下标
 */
@Parcelize
data class GuidIngBubbleParams(
    val bubbleText: String,
    val bubbleImageUrl: String,
    val locationX: String,
    val locationY: String,
    val showTime: Long,
    val jumpUrl: String,
    val bgColor: String,
    val textColor: String,
    val guideBgAlpha: Float,
    val bubbleKey: String?,
    val logParamsJsString: String,
    val direction: String,
    val tabIndex: Int?
) : Parcelable
