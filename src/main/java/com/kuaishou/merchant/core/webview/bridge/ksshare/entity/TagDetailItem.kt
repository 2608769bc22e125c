package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import java.io.Serializable

/** The tag page a share operation is about; share models carry it. */
open class TagDetailItem : Serializable
