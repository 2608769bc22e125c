package app.share

/** The QQ system picture share under the name QqShareServiceFactory uses. */
typealias QqSystemPictureService = QqSystemImageService
