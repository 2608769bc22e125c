package app.checks

/** The null-safe flag checks of the web resource code. */
typealias Checks = extension.Checks
