package app.image3

import app.popup4.TaggedStrings
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/** The image urls the tagged strings carry. */
val TaggedStrings.imageUrls: Array<String>
    get() = values

/** Sets the resize options of the request. */
fun ImageRequestBuilder.d0(options: ResizeOptions?): ImageRequestBuilder = setResizeOptions(options)
