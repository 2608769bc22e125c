// Share kit's request for the system share sheet ("more" channel) under the name the Weibo API imports: the same class as systemshare.SystemShareRequest.
package moreshare

typealias MoreShareRequest = systemshare.SystemShareRequest
