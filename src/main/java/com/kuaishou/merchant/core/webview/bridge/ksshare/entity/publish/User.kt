package com.kuaishou.merchant.core.webview.bridge.ksshare.entity.publish

import java.io.Serializable

/** The user a share operation is about (a profile share); share models carry it. */
open class User : Serializable
