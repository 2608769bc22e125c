package fendatra

import jsbridge.ContinuationCallback
import tkapi.PictureSource
import tkbundle.JsBridgeHandler

/**
 * Bridge interceptor of a page: hands the script's native calls to the picture source; with no
 * source every call gets null back.
 */
class PictureController(private val picture: PictureSource?) : JsBridgeHandler {

    override fun invoke(functionName: String, args: String?, callback: ContinuationCallback?): Any? {
        return picture?.onTkCall(functionName, args)
    }
}
