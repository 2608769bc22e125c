/*
 * Holds an operation's outcome as either a success value or a Throwable.
 */
package app.result

sealed class Result2 <out T>{
    data class Success<T>(val data: T) : Result2<T>()
    data class Error(val exception: Throwable) : Result2<Nothing>()
}
