/*
 * Labels an Activity instance as its simple class name, "@", and its hash code.
 */
package app.activity4

import android.app.Activity

/**
 * The hash code separates instances of one class unless their hash codes happen to match.
 */
val Activity.identifier: String
    get() = "${javaClass.simpleName}@${hashCode()}"
