// Player kit (outside code): a dispatcher together with the event type it serves.
package module

class DispatcherBinding<T>(val type: Class<T>, val dispatcher: Dispatcher<T>)
