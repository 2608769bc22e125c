package com.kuaishou.merchant.core.webview.bridge.ksshare.entity.publish

import java.io.Serializable

/** A feed (photo or live) a share operation is about; share listeners and operations carry it. */
open class BaseFeed : Serializable
