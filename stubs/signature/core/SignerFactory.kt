// Outside code: the request-signing library's factory of signers; the signer hashes the request's sorted parameters.
package signature.core

import okhttp3.FormBody
import okhttp3.Request
import okio.Buffer

class SignerFactory {

    /** A signer for [request] that uses the app's hashing hooks and filters. */
    fun create(
        request: Request,
        encrypt: DataEncrypt,
        multipartIdentifier: MultipartFileIdentifier,
        signingFilter: SigningFilter,
        jsonBodyFilter: JsonBodyValidateFilter,
    ): BaseSigner = ParamSigner(encrypt, multipartIdentifier, signingFilter, jsonBodyFilter)

    /**
     * "sig" is the MD5 of the sorted query and form parameters (plus the JSON body when the filter
     * asks for it); "__NS_sig3" is the app's clock over that hash and the path.
     */
    private class ParamSigner(
        private val encrypt: DataEncrypt,
        private val multipartIdentifier: MultipartFileIdentifier,
        signingFilter: SigningFilter,
        private val jsonBodyFilter: JsonBodyValidateFilter,
    ) : BaseSigner(encrypt, signingFilter) {

        private fun signedText(request: Request): String {
            val parts = ArrayList<String>(collectQueryPairs(request))
            val body = request.body()
            if (body is FormBody) {
                for (i in 0 until body.size()) {
                    val name = body.name(i)
                    if (!isSkippedKey(name)) {
                        parts.add(name + "=" + body.value(i))
                    }
                }
            } else if (body != null && !multipartIdentifier.isMultipartFile(body) && jsonBodyFilter.shouldValidate(request)) {
                val buffer = Buffer()
                body.writeTo(buffer)
                parts.add(buffer.readUtf8())
            }
            return joinParts(parts)
        }

        override fun buildSig(request: Request): SignResult {
            val text = signedText(request)
            return SignResult("sig", encrypt.md5Hex(text.toByteArray(Charsets.UTF_8)), text)
        }

        override fun buildXfalcon(request: Request): SignResult {
            val source = request.url().encodedPath() + buildSig(request).sigValue
            return SignResult("__NS_sig3", encrypt.getClock(source), source)
        }
    }

    companion object {
        @JvmField
        val instance = SignerFactory()
    }
}
