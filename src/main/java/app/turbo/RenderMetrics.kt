package app.turbo

/** The renderer's cost and count records, as the renderer names them: [turbo.stats.RenderStats]. */
typealias MediaSourceBinder = turbo.stats.RenderStats

/** The parse records of a bundle scope: [turbo.stats.RenderStats]. */
typealias TurboStats = turbo.stats.RenderStats
