// Share kit's action-URL reader under the name some factories import: the same class as share3.ShareActionUrl.
package shareservice

typealias ShareUrlManager = share3.ShareActionUrl
