/*
 * Contract for objects whose string identity can be read and replaced.
 */
package patch

interface Identifiable {
    fun identity(): String
    fun setIdentity(identity: String)
}
