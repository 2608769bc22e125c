/*
 * Maps each image-loading choice to a new ShareImageProvider on every toProcessor call; the when
 * covers every constant, so no else branch is needed.
 */
package com.kwai.sharelib

import app.image3.FrescoImageResolver
import app.image3.LocalImageResolver
import com.kwai.sharelib.tools.image.processor.ShareImageProcessor
import share3.ShareImageProvider

enum class InternalShareImageProcessorType {
  DEFAULT,
  FRESCO,
  GLIDE
  ;

  internal fun toProcessor(): ShareImageProvider {
    return when (this) {
      DEFAULT -> LocalImageResolver()
      FRESCO -> FrescoImageResolver()
      GLIDE -> ShareImageProcessor()
    }
  }

}
