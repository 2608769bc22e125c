package com.kwai.sdk.wsd.model

/** UI framework a white-screen check looks at. */
enum class FrameworkType {
    ReactNative,
    Zalnedex,
    Native
}
