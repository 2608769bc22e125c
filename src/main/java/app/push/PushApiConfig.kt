/*
 * Supplies the push module's BundleConfig: a host read from UrlConfig.pushUrl, and an OkHttpClient
 * built through a chain that starts with b_2.H("push"). Each getter first calls PatchProxy and
 * returns its value when that value differs from the PatchProxyResult class marker; otherwise it
 * runs its own body. The client's ApiHostProvider reads apiHost back on each getHost call, so the
 * client and the host getter share one source.
 */
package app.push

import apiconfig.BundleConfig
import apihost.ApiHostProvider
import app.config9.UrlConfig
import app.log3.ShopCodebaseLog
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import okhttp3.OkHttpClient

class PushApiConfig : BundleConfig {

    @JvmField
    val TAG = "PushApiConstruct"

    override val apiHost: String
        get() = run {
            val result = PatchProxy.apply(
                null,
                this,
                PushApiConfig::class.java,
                "2"
            )
            if (result != PatchProxyResult::class.java) {
                result as String
            } else {
                UrlConfig.pushUrl.also {
                    ShopCodebaseLog.info(TAG, "push  url = $it");
                }
            }
        }


    override val apiOkhttpClient: OkHttpClient
        get() {
            val result = PatchProxy.apply(
                null,
                this,
                PushApiConfig::class.java,
                "1"
            )
            return (if (result != PatchProxyResult::class.java) {
                result
            } else {
                com.kwai.middleware.velvara.network.b_2.H("push")
                    .h(object : ApiHostProvider {
                        override fun getHost(): String {
                            val hostResult = PatchProxy.apply(
                                null,
                                this,
                                javaClass,
                                "1"
                            )
                            return if (hostResult != PatchProxyResult::class.java) {
                                hostResult as String
                            } else {
                                // Falls back to the outer apiHost getter, so the host is read when
                                // getHost runs rather than captured when the client is built.
                                apiHost
                            }
                        }

                        override fun switchHost() {}
                    })
                    .i(com.kwai.middleware.velvara.Velvara.get().getNetworkSettings().getParamsSettings().createParamsInterceptor())
                    .k(3)
                    .c()
                    .build()
            }) as OkHttpClient
        }


}
