/*
 * Exception whose message names a variable that already exists in scope.
 */
package com.kuaishou.merchant.turbonative.js

class JsVarExistException(
        val name: String
) : RuntimeException("$name is already existed in current scope.")
