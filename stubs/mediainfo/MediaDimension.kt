// Outside code: the media library's width-by-height size of a video, as read from its file.
package mediainfo

data class MediaDimension(val width: Int, val height: Int)
