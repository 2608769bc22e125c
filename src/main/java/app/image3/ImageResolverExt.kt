package app.image3

import app.popup4.TaggedStrings

/** The image urls the tagged strings carry. */
val TaggedStrings.imageUrls: Array<String>
    get() = values
