package com.kuaishou.merchant.dalrevan.js

/** The script runtime's array type, shared with the turbonative package. */
typealias JsArray = com.kuaishou.merchant.turbonative.js.JsArray
