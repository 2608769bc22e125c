/*
 * Converts a TaggedStrings image into a Uri or Bitmap; either may be null.
 */
package share3

import android.graphics.Bitmap
import android.net.Uri
import app.popup4.TaggedStrings

interface ShareImageProvider {
    fun toUri(image: TaggedStrings) : Uri?
    fun toBitmap(image: TaggedStrings) : Bitmap?
}
