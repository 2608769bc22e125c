/*
 * Permissive GalviTo: both permission checks return true for any input, and each privacy-usage
 * record is only written to the album control log.
 */
package app.galvito

import app.album2.AlbumControlHelper

class DefaultGalviTo : GalviTo {
  override fun recordPrivacyUsage(
    apiName: String?,
    bizCode: String,
    statKey: String?,
    scene: String?,
    allowExecute: Boolean,
    granted: Boolean,
    errorCode: Int
  ) {
    AlbumControlHelper.log("DefaultGalviTo, recordPrivacyUsage. apiName=$apiName, biz=$bizCode, statKey=$statKey, scene=$scene, allowExecute=$allowExecute, granted=$granted, errorCode=$errorCode")
  }
  
  override fun isPermitted(
    bizCode: String,
    statKey: String,
    scene: String?,
    api: String
  ) = true
  
  override fun isPermittedBasic(
    bizCode: String,
    statKey: String,
    scene: String?
  ) = true
}
