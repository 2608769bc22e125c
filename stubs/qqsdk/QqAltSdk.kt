// Stand-in for the QQ SDK's Qzone availability check (the QQ open SDK is not rebuilt here): Qzone
// sharing goes through the QQ app, so it is offered when QQ is installed.
package qqsdk

object QqAltSdk {
    @JvmStatic
    fun isAvailable(): Boolean = QqSdk.isAvailable()
}
