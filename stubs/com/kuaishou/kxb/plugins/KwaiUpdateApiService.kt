// Stand-in for the host service that asks the maker's bundle server for bundle updates: no such
// server is reachable here, so every update request fails.
package com.kuaishou.kxb.plugins

import bundle.api.BundleApi
import io.reactivex.Observable
import java.io.IOException
import load.LoadResult

class KwaiUpdateApiService : BundleApi {

    /** Sends [params] to the bundle server: fails, no bundle server is reachable. */
    override fun fetchBundles(params: MutableMap<String, String>): Observable<LoadResult> =
        Observable.error(IOException("bundle update server is not reachable (${params.keys})"))
}
