package callback

/** Receives one result of type [T]. */
fun interface Callback<T> {
    fun onResult(result: T)
}
