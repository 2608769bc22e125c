/*
 * Callback that receives a single non-null String value.
 */
package app.ixbetra

interface StringCallback {
    fun accept(value: String)
}
