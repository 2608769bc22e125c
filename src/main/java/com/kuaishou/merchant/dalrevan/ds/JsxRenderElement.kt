package com.kuaishou.merchant.dalrevan.ds

/** A rendered JSX element, shared with the turbonative package. */
typealias JsxRenderElement = com.kuaishou.merchant.turbonative.ds.JsxRenderElement
