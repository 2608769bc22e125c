package network2

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call made through the app's own network stack: it wraps the Retrofit call it was made from and
 * does all its work through it; its type marks it as the app's call ([CallChecks.isKsCall]).
 */
class PictureController<T>(private val delegate: Call<T>) : Call<T> {

    override fun execute(): Response<T> = delegate.execute()

    override fun enqueue(callback: Callback<T>) = delegate.enqueue(callback)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<T> = PictureController(delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
