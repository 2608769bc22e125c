// Player kit (outside code): hands a module's events of type T on to whoever listens for them.
package module

interface Dispatcher<T>
