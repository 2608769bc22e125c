package switchconfig

/** Told when a remote switch changes. */
interface SwitchConfigListener {
    fun onConfigChanged(configName: String?, configResult: SwitchValue?)
}
