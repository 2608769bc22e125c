/*
 * Defines the size-type labels that album selection logging passes to logSizeType, its single
 * entry point.
 */
package com.kuaishou.merchant.message.chat.helper

object MessageFileUploadLogger{
    @Retention(AnnotationRetention.SOURCE)
    annotation class SizeType {
        companion object {
            val storage = "storage"  // 照片或视频不好上传，过大
            val duration = "duration"  // 超过时长限制
        }
    }

    @JvmStatic
    fun logSizeType(sizeType: String){
        // 当前不上报任何数据
    }
}
