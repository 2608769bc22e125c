/*
 * Lets a Kotlin function be passed where RxJava expects a Consumer.
 */
package app.common

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t);
    }
}
