package app.share

/** The QQ-API share service base under the name the Qzone (alt) services extend. */
typealias BaseQqAltShareService = BaseQqShareService
