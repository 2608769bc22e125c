// Share kit's base share request under the name the channel handlers import.
package sharecore

typealias ShareRequest = share2.ShareRequest
