package com.kwai.bridge

import app.bridge4.BridgeCallback

/** A single bridge method; one that returns true from [isSkipPermission] runs without the permission check. */
interface MethodBridge : BridgeCallback<Any?> {
    fun isSkipPermission(): Boolean = false
}
