package com.kuaishou.merchant.dalrevan.js

/** The script runtime's object type, shared with the turbonative package. */
typealias JsObject = com.kuaishou.merchant.turbonative.js.JsObject
