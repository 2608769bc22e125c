package jsbridge

/** A native object scripts can read and write members of. */
typealias JsHostObject = app.variable.JsObject2
