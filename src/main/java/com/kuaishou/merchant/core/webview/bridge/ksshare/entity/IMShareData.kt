package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import java.io.Serializable

/** The chat content a share operation sends to an IM conversation; share models carry it. */
open class IMShareData : Serializable
