/*
 * Reports whether a Retrofit call is a PictureController instance.
 */
package network2

import retrofit2.Call

object CallChecks {

    @JvmStatic
    fun <T> isKsCall(call: Call<T>): Boolean {
        return call is PictureController<*>
    }
}
