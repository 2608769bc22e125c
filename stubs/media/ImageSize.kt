// Outside code: the media library's width-by-height size of an image or video frame.
package media

data class ImageSize(val width: Int, val height: Int)
