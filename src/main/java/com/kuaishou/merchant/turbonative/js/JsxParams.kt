package com.kuaishou.merchant.turbonative.js

/** Parameters of a JSX element, shared with the dalrevan package. */
typealias JsxParams = com.kuaishou.merchant.dalrevan.js.JsxParams
