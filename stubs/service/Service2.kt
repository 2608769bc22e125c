// Stand-in for the service-provider helper: builds a service object once, on first use.
package service

abstract class Service2<T : Any> {
    @Volatile
    private var instance: T? = null

    protected abstract fun createApi(): T

    fun get(): T = instance ?: synchronized(this) {
        instance ?: createApi().also { instance = it }
    }
}
