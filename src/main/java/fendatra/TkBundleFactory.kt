/*
 * Singleton factory that turns a bundle id into a TkBundleManager.
 */
package fendatra

import android.text.TextUtils
import tkapi.TkBundleApi
import tkapi.TkBundleFactoryApi

class TkBundleFactory private constructor() : TkBundleFactoryApi {

    companion object {
        private var instance: TkBundleFactory? = null

        /**
         * Creates the instance on first call and returns the same one afterwards, so the !! in
         * getInstance cannot fail.
         */
        fun getOrCreateInstance(): TkBundleFactory? {
            if (instance == null) {
                instance = TkBundleFactory()
            }
            return instance
        }

        fun getInstance(): TkBundleFactory {
           return getOrCreateInstance()!!
        }
    }

    /**
     * A null or empty id gives null; any other id gives a new manager on each call.
     */
    override fun createBundle(bundleId: String?): TkBundleApi? {
        return if (TextUtils.isEmpty(bundleId)) {
            null
        }
        else {
            bundleId?.let { TkBundleManager(it) }
        }
    }
}
