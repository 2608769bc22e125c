package app.share

/** The QQ in-app picture share under the name QqShareServiceFactory uses. */
typealias QqPictureService = QqImageService
