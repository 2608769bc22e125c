/*
 * Gathers share request settings into one mutable holder: nullable strings, a JSON object, a token
 * handler, a typed result callback and a function returning a replacement network store.
 */
package app.popup4

import callback.ResultCallback
import com.google.gson.JsonObject
import com.kwai.middleware.azeroth.network.NetworkClient

/**
 * T only types callback.
 */
data class ShareElement<T>
/**
 * Every parameter has a default, so Java callers get overloads that drop trailing arguments.
 */
@JvmOverloads
constructor(

var subBiz: String? = null,

var sdkVersion: String? = null,

var kpf: String? = null,

var kpn: String? = null,

var shareObjectId: String? = null,

var shareChannel: String? = null,

var shareResourceType: String? = null,

var shareMethod: String? = null,

var shareMode: String? = null,

var extTokenStoreParam: String? = null,

var extRecoParams: String? = null,

var extTransientParams: String? = null,
var extPainterParams: String? = null,
var extTokenPainterParams: String? = null,

var theme: String? = null,


var shareChannelId: String? = null,

var extInnerSdkParams: String? = null,

var onDoRequest: ((token: String) -> Unit)? = null,

var callback: ResultCallback<T>? = null,

var setCustomConfiguration: ((configuration: NetworkClient.Store) -> NetworkClient.Store)? = null,

var extParams: JsonObject? = null
)
