// Share kit's system-share request builder under the name some share services import: the same class as systemshare.SystemShareRequestBuilder.
package systemrequest

typealias SystemShareRequestBuilder = systemshare.SystemShareRequestBuilder
