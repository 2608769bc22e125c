/*
 * Exception type for invalid arguments, a subtype of IllegalArgumentException.
 */
package com.kuaishou.merchant.turbonative.js

class JsIllegalArgumentException(msg: String) : IllegalArgumentException(msg)
