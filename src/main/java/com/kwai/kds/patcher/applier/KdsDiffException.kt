package com.kwai.kds.patcher.applier

/** A bundle patch could not be applied (broken patch, md5 mismatch, path outside the bundle...). */
class KdsDiffException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
