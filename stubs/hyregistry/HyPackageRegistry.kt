// Web container SDK (outside code): the registry of installed offline packages, by package id.
package hyregistry

import java.util.concurrent.ConcurrentHashMap

object HyPackageRegistry {

    /** Where a package is unpacked and which version it is. */
    class Entry(val path: String, val version: Int)

    private val entries = ConcurrentHashMap<String, Entry>()

    /** Records (or replaces) the installed package for hyId. */
    @JvmStatic
    fun register(hyId: String, path: String, version: Int) {
        entries[hyId] = Entry(path, version)
    }

    /** Forgets the package; the files themselves are deleted by the caller. */
    @JvmStatic
    fun remove(hyId: String) {
        entries.remove(hyId)
    }
}
