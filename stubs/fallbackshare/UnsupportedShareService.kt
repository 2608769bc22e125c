// Share kit's service for a share type the channel does not support, under the name some factories import: the same class as app.share3.UnsupportedForwardShare.
package fallbackshare

typealias UnsupportedShareService = app.share3.UnsupportedForwardShare
