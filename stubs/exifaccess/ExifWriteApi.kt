// Name under which the album's access facade imports the reader of the AndroidX ExifInterface; it is the same interface as app.exif.access.ExifValueReader.
package exifaccess

typealias ExifWriteApi = app.exif.access.ExifValueReader
