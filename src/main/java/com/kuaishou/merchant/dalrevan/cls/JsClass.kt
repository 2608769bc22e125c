/*
 * Base for script-side classes over JsObject; setParams receives constructor arguments and ignores
 * them by default.
 */
package com.kuaishou.merchant.dalrevan.cls

import com.kuaishou.merchant.dalrevan.js.JsObject

open class JsClass(map: Map<Any, Any>? = null) : JsObject(map){
    open fun setParams(params: List<Any?>?){

    }
}
