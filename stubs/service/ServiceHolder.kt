// Stand-in for the player kit's service holder: keeps the service a session registered for a type, if any.
package service

open class ServiceHolder<T>(service: T? = null) {
    @Volatile
    var service: T? = service
}
