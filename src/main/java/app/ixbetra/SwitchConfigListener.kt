package app.ixbetra

/** Told the new value of a switch when the config center pushes a change. */
fun interface SwitchConfigListener<T> {
    fun onChanged(config: T)
}
