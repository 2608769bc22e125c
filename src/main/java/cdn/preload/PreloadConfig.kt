package cdn.preload

/** The preload config under the name the preload callbacks use. */
typealias PreloadConfig = PreloadConfig2
