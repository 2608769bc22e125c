package com.kuaishou.merchant.dalrevan.js

/** Error for a bad argument passed to a script function, shared with the turbonative package. */
typealias JsIllegalArgumentException = com.kuaishou.merchant.turbonative.js.JsIllegalArgumentException
