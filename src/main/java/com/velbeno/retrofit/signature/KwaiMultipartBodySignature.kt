/*
 * Computes two signatures for a multipart request on top of BaseSigner. The "sig" value is built
 * from the query pairs plus the multipart form entries. The "__NS_xfalcon" value is built from the
 * encoded path followed by the query pairs only. Each source string goes through the injected
 * DataEncrypt and is returned with the result in a SignResult.
 */
package com.velbeno.retrofit.signature

import okhttp3.Request
import okhttp3.RequestBody

import app.http.HttpRequestUtils

import signature.core.BaseSigner
import signature.core.DataEncrypt
import signature.core.MultipartFileIdentifier
import signature.core.SigningFilter
import signature.core.SignResult

/**
 * Multi-part 格式
 *
 */
class KwaiMultipartBodySignature(
    private val dataEncrypt: DataEncrypt,
    private val multipartFileIdentifier: MultipartFileIdentifier,
    private val skippingSigningFilter: SigningFilter,
) : BaseSigner(dataEncrypt, skippingSigningFilter) {

    override fun buildSig(request: Request): SignResult {
        // Query pairs and form entries are combined before joinParts, so form fields count toward
        // sig but never toward xfalcon.
        val sigSourceToHash = joinParts(
            (collectQueryPairs(request) + getMultipartBodySet(request)).toList()
        )
        val sigValue = dataEncrypt.encrypt(sigSourceToHash)
        return SignResult(
            sigKey = "sig",
            sigValue = sigValue,
            sigSource = sigSourceToHash
        )
    }

    override fun buildXfalcon(request: Request): SignResult {
        val queryPairList = collectQueryPairs(request).toList()
        val path = request.url().encodedPath()
        // The encoded path is put in front of the joined query pairs and is also passed to encrypt
        // as its own argument.
        val sigSourceToHash = path + joinParts(queryPairList)
        val xFalcon = dataEncrypt.encrypt(path, sigSourceToHash)
        return SignResult(
            sigKey = "__NS_xfalcon",
            sigValue = xFalcon,
            sigSource = sigSourceToHash
        )
    }

    /**
     * Turns the form map into key=value strings, dropping keys that isSkippedKey rejects; for
     * example, a field name with value a becomes "name=a". As a set, identical strings collapse to
     * one.
     */
    fun getMultipartBodySet(request: Request): Set<String> {
        return HttpRequestUtils.getMultipartBodyFormMap(request) { body: RequestBody -> multipartFileIdentifier.isMultipartFile(body) }
            .filterNot { isSkippedKey(it.key) }
            .map { "${it.key}=${it.value}" }
            .toSet()
    }
}
