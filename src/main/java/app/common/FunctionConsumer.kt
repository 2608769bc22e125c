package app.common

import io.reactivex.functions.Consumer
import on1.l

class FunctionConsumer<T>(val function: l<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t);
    }
}
