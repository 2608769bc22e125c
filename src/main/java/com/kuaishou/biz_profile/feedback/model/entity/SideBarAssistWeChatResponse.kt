/*
 * Models the five optional string fields of a response, read by Gson from JSON keys of the same
 * names, and implements destructuring, copy, equals, hashCode and toString by hand. As in the
 * request class, each method except the component getters first routes through the Robust
 * PatchProxy with its arguments and a method key. It runs its own body only when the
 * PatchProxyResult class comes back as the no-result marker. Every field is read-only and
 * nullable, so callers must check urlScheme and the id fields before using them.
 */
package com.kuaishou.biz_profile.feedback.model.entity

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.Serializable

/**
 * The value = form on sellerId maps the key exactly as the shorter annotations on the other fields
 * do.
 */
class SideBarAssistWeChatResponse(
    @SerializedName("urlScheme")
    val urlScheme: String? = null,
    @SerializedName("userEncryptId")
    val userEncryptId: String? = null,
    @SerializedName("sellerEncryptId")
    val sellerEncryptId: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName(value = "sellerId")
    val sellerId: String? = null,
) : Serializable{
    /**
     * Destructuring follows constructor order, e.g. val (urlScheme, userEncryptId) = response, so
     * these five methods must keep that order.
     */
    operator fun component1(): String? {
        return this.urlScheme
    }

    operator fun component2(): String? {
        return this.userEncryptId
    }

    operator fun component3(): String? {
        return this.sellerEncryptId
    }

    operator fun component4(): String? {
        return this.source
    }

    operator fun component5(): String? {
        return this.sellerId
    }

    /**
     * Each parameter defaults to the current value, so copy(source = "x") changes only source and
     * returns a new instance.
     */
    fun copy(
        urlScheme: String? = this.urlScheme,
        userEncryptId: String? = this.userEncryptId,
        sellerEncryptId: String? = this.sellerEncryptId,
        source: String? = this.source,
        sellerId: String? = this.sellerId,
    ): SideBarAssistWeChatResponse {
        // A loaded Robust hotfix patch may supply the result instead
        if (PatchProxy.isSupport(SideBarAssistWeChatResponse::class.java)) {
            // Arguments go to the patch in constructor order, urlScheme first and sellerId last.
            val proxyResult = PatchProxy.apply(
                arrayOf<Any?>(urlScheme, userEncryptId, sellerEncryptId, source, sellerId),
                this, SideBarAssistWeChatResponse::class.java, "1"
            )
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as SideBarAssistWeChatResponse
            }
        }
        return SideBarAssistWeChatResponse(
            urlScheme = urlScheme,
            userEncryptId = userEncryptId,
            sellerEncryptId = sellerEncryptId,
            source = source,
            sellerId = sellerId
        )
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, SideBarAssistWeChatResponse::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // This folds the five fields with 31, with null counted as 0. For example, only urlScheme
        // set with hash h gives h * 31^4 = h * 923521, wrapping on overflow, and all nulls give 0.
        // It uses the same fields as equals.
        var result = this.urlScheme?.hashCode() ?: 0
        result = result * 31 + (this.userEncryptId?.hashCode() ?: 0)
        result = result * 31 + (this.sellerEncryptId?.hashCode() ?: 0)
        result = result * 31 + (this.source?.hashCode() ?: 0)
        return result * 31 + (this.sellerId?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        // applyOneRefs hands the patch the single argument other along with this.
        val proxyResult = PatchProxy.applyOneRefs(other, this, SideBarAssistWeChatResponse::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is SideBarAssistWeChatResponse) {
            return false
        }
        val response = other
        // The fields are compared one by one with null-aware !=; the order only decides which
        // mismatch returns first.
        if (this.urlScheme != response.urlScheme) {
            return false
        }
        if (this.userEncryptId != response.userEncryptId) {
            return false
        }
        if (this.sellerEncryptId != response.sellerEncryptId) {
            return false
        }
        if (this.source != response.source) {
            return false
        }
        return this.sellerId == response.sellerId
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, SideBarAssistWeChatResponse::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // A null field is printed as the text null by the concatenation.
        return "SideBarAssistWeChatResponse(urlScheme=" + this.urlScheme + ", userEncryptId=" + this.userEncryptId + ", sellerEncryptId=" + this.sellerEncryptId + ", source=" + this.source + ", sellerId=" + this.sellerId + ")"
    }
}
