// Script runtime internals (outside code): a unique marker value, told apart from every ordinary value.
package app.internal

class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
