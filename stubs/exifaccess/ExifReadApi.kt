// Name under which the album's access facade imports the reader of the platform ExifInterface; it is the same interface as app.exif.access.ExifStringReader.
package exifaccess

typealias ExifReadApi = app.exif.access.ExifStringReader
