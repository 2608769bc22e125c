/*
 * JsObject2 wrapper whose single value answers every member name, for both get and set.
 */
package app.variable

class MemberValueHolder<T>(
    var value: T
) : JsObject2 {
    override fun getMemberValue(name: Any): T = value

    override fun setMemberValue(name: Any, value: Any?) {
        this.value = value as T
    }
}
