/*
 * Turns any value into a string key by calling toString on it.
 */
package com.kuaishou.evroza.util

import pi1.Predicate2

/**
 * 默认用toString做key处理
 */
class DefaultKeyTransform : Predicate2<Any?, String>() {
    /**
     * A null input gives the text "null", because Kotlin's Any?.toString accepts null.
     */
    override fun invoke(o: Any?): String {
        return o.toString()
    }
}
