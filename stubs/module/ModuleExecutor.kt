// Player kit (outside code): what a module runs its work of type T with.
package module

interface ModuleExecutor<T>
