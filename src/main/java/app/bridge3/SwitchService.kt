package app.bridge3

/** Typed lookup of remote switches; each getter falls back to the default it is given. */
interface SwitchService {
    fun getBool(key: String, default: Boolean): Boolean

    fun getLong(key: String, default: Long): Long

    fun getString(key: String, default: String): String
}
