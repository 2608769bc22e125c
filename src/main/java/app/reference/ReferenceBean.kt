/*
 * Immutable value pairing a username with content; equality and hashing use both fields.
 */
package app.reference

data class ReferenceBean(val username: String, val content: String)
