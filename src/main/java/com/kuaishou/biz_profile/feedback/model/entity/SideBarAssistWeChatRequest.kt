/*
 * Holds the seven optional string fields of a request, each tagged for Gson with a JSON key equal
 * to its property name, and adds data-class behaviour by hand: positional destructuring, copy with
 * per-field defaults, field-by-field equals and hashCode, and a readable toString. Apart from the
 * component getters, each method first offers its call to the Robust PatchProxy with its
 * arguments, the instance, the class and a method key. It runs its own body only when the
 * PatchProxyResult class comes back as the no-result marker. The fields are read-only, so changes
 * go through copy.
 */
package com.kuaishou.biz_profile.feedback.model.entity

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.Serializable

/**
 * Every property defaults to null, so a request can be built from just the named fields it needs,
 * and equals and hashCode treat null as a value like any other.
 */
class SideBarAssistWeChatRequest(
    @SerializedName("sellerId")
    val sellerId: String? = null,
    @SerializedName("bizCode")
    val bizCode: String? = null,
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("path")
    val path: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("attrBizCode")
    val attrBizCode: String? = null,
    @SerializedName("extra")
    val extra: String? = null,
) : Serializable{
    /**
     * The componentN methods support destructuring such as val (sellerId, bizCode) = request, so
     * they must stay in constructor order.
     */
    operator fun component1(): String? {
        return this.sellerId
    }

    operator fun component2(): String? {
        return this.bizCode
    }

    operator fun component3(): String? {
        return this.source
    }

    operator fun component4(): String? {
        return this.path
    }

    operator fun component5(): String? {
        return this.state
    }

    operator fun component6(): String? {
        return this.attrBizCode
    }

    operator fun component7(): String? {
        return this.extra
    }

    /**
     * Each parameter defaults to the current value, so copy(state = "x") changes only state, keeps
     * the other six fields and leaves the receiver untouched.
     */
    fun copy(
        sellerId: String? = this.sellerId,
        bizCode: String? = this.bizCode,
        source: String? = this.source,
        path: String? = this.path,
        state: String? = this.state,
        attrBizCode: String? = this.attrBizCode,
        extra: String? = this.extra,
    ): SideBarAssistWeChatRequest {
        // A loaded Robust hotfix patch may supply the result instead
        if (PatchProxy.isSupport(SideBarAssistWeChatRequest::class.java)) {
            // Arguments are passed in constructor order, sellerId first and extra last, so a patch
            // reading them by position sees the same layout.
            val proxyResult = PatchProxy.apply(
                arrayOf<Any?>(sellerId, bizCode, source, path, state, attrBizCode, extra),
                this, SideBarAssistWeChatRequest::class.java, "1"
            )
            // Any value other than the PatchProxyResult class marker is taken as the patch's
            // answer and cast to the return type.
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as SideBarAssistWeChatRequest
            }
        }
        return SideBarAssistWeChatRequest(
            sellerId = sellerId,
            bizCode = bizCode,
            source = source,
            path = path,
            state = state,
            attrBizCode = attrBizCode,
            extra = extra
        )
    }

    override fun hashCode(): Int {
        // The method keys are consistent here: "1" is copy, "2" toString, "3" hashCode and "4"
        // equals.
        val proxyResult = PatchProxy.apply(null, this, SideBarAssistWeChatRequest::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // This is a 31-multiplier fold in declaration order with null counted as 0. All nulls give
        // 0, and only extra set gives extra.hashCode(). A lone sellerId is multiplied by 31 six
        // times, wrapping on Int overflow. The fields must match those used by equals.
        var result = this.sellerId?.hashCode() ?: 0
        result = result * 31 + (this.bizCode?.hashCode() ?: 0)
        result = result * 31 + (this.source?.hashCode() ?: 0)
        result = result * 31 + (this.path?.hashCode() ?: 0)
        result = result * 31 + (this.state?.hashCode() ?: 0)
        result = result * 31 + (this.attrBizCode?.hashCode() ?: 0)
        return result * 31 + (this.extra?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(other, this, SideBarAssistWeChatRequest::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is SideBarAssistWeChatRequest) {
            return false
        }
        val request = other
        // Kotlin's != on String? compares contents and treats two nulls as equal, so fields absent
        // on both sides match.
        if (this.sellerId != request.sellerId) {
            return false
        }
        if (this.bizCode != request.bizCode) {
            return false
        }
        if (this.source != request.source) {
            return false
        }
        if (this.path != request.path) {
            return false
        }
        if (this.state != request.state) {
            return false
        }
        if (this.attrBizCode != request.attrBizCode) {
            return false
        }
        return this.extra == request.extra
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.apply(null, this, SideBarAssistWeChatRequest::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // Concatenation prints a null field as the text null.
        return "SideBarAssistWeChatRequest(sellerId=" + this.sellerId + ", bizCode=" + this.bizCode + ", source=" + this.source + ", path=" + this.path + ", state=" + this.state + ", attrBizCode=" + this.attrBizCode + ", extra=" + this.extra + ")"
    }
}
