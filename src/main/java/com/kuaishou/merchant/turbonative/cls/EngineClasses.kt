package com.kuaishou.merchant.turbonative.cls

// The script runtime's built-in classes under the engine's former package name.
typealias JsError = com.kuaishou.merchant.dalrevan.cls.JsError

typealias JsDate = com.kuaishou.merchant.dalrevan.cls.JsDate
