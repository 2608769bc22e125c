/*
 * Implements HeaderProvider so that every header hook, request signing included, returns an empty
 * map whatever request or body it gets; ReportRetrofitConfig uses it as its signer.
 */
package com.kuaishou.merchant.core.testconfig

import app.network.HeaderProvider

import okhttp3.Request

class EmptyRequestInfo : HeaderProvider {
    override fun getBaseHeaders(request: Request?): Map<String, String> {
        return mapOf()
    }

    override fun getAuthHeaders(request: Request?): Map<String, String> {
        return mapOf()
    }

    override fun getExtraHeaders(request: Request?): Map<String, String> {
        return mapOf()
    }

    override fun getSignHeaders(request: Request?, body: String?): Map<String, String> {
        return mapOf()
    }
}
