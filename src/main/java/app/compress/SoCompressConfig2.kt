package app.compress

/** The SO compress config (switch "AndroidDynamicSoCompressConfig") is app.compat.SoCompressConfig. */
typealias SoCompressConfig2 = app.compat.SoCompressConfig
