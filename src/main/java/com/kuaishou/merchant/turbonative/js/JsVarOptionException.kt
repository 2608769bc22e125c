/*
 * Runtime exception for variable operation errors, carrying the given message.
 */
package com.kuaishou.merchant.turbonative.js

class JsVarOptionException(
        msg: String
) : RuntimeException(msg)
