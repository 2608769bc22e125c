// Push SDK (outside code): the vendor channel a push message arrived through.
package com.kwai.android.common.bean

enum class Channel {
    HUAWEI,
    HONOR,
    OPPO
}
