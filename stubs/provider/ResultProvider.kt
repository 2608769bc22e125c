// Stand-in for the supplier contract of the container's switch objects: invoke() gives the current value.
package provider

interface ResultProvider<T> : () -> T {
    override operator fun invoke(): T
}
