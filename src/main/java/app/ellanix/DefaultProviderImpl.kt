package app.ellanix

import solnetec.api.DefaultProvider

/**
 * Supplies nothing of its own, so the detector keeps its built-in defaults.
 */
internal class DefaultProviderImpl : DefaultProvider
