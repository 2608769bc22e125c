// Outside code (the network kit's API contract): the host and HTTP client a module's API uses.
package apiconfig

import okhttp3.OkHttpClient

interface BundleConfig : push.BundleConfig {
    val apiHost: String

    val apiOkhttpClient: OkHttpClient
}
