package app.share

/** The Qzone card service (APP card through the "qzone" handler) under the name the alt factory uses. */
typealias QqAltWebPageService = AppCardQzoneShare
