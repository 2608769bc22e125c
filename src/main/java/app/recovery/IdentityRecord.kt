/*
 * Holds an identity name fixed at construction and a version number that can change later.
 */
package app.recovery

class IdentityRecord(
    val identityName: String,
    var version: Int,
)
