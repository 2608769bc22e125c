/*
 * Base bridge function that decides which bridge functions a page may call. initialize resolves
 * the page URL once through YodaV2, using getSource() and getExtraArgs(). collectFunctionKeys and
 * the non-wildcard path of isAllowed depend on that URL, so they only give a non-empty or true
 * result after initialize has run. hasFunction looks only at getExtraKeys, and subclasses widen
 * access by overriding isWildcard, getExtraKeys and getExtraArgs.
 */
package app.yoda.bridge

import app.collections2.CollectionDefaults
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.kernel.YodaV2
import functions.BaseFunction

open class WhitelistFunction: BaseFunction() {
    /**
     * Stays null until initialize runs. While it is null or empty, every check denies access
     * except the wildcard path in isAllowed.
     */
    private var pageUrl: String? = null

    override fun initialize() {
        if (!PatchProxy.applyVoid(
                null,
                this,
                WhitelistFunction::class.java,
                "1"
            )
        ) {
            // This runs only when PatchProxy does not handle the call; otherwise pageUrl keeps its
            // previous value.
            pageUrl = YodaV2.g.a().resolvePageUrl(getSource(), getExtraArgs())
        }
    }

    fun getCurrentUrl(): String? {
        return pageUrl
    }

    fun getPageUrl(): String? {
        return pageUrl
    }

    open fun collectFunctionKeys(extra: Map<String, Map<String, BridgeFunction>>): Set<FunctionKey> {
        val patchResult = PatchProxy.applyOneRefs(
            extra,
            this,
            WhitelistFunction::class.java,
            "7"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Set<FunctionKey>
        }
        // Even a wildcard subclass gets an empty set while pageUrl is null or empty, because this
        // check runs first.
        if (pageUrl.isNullOrEmpty()) {
            return CollectionDefaults.emptySet()
        } else {
            val bridge = YodaV2.g.a()
            // The LinkedHashSet drops duplicate keys by FunctionKey equality and keeps the order
            // in which the sources are added.
            val functionKeys: MutableSet<FunctionKey> = LinkedHashSet<FunctionKey>()
            if (this.isWildcard()) {
                functionKeys.addAll(bridge.getAllFunctionKeys())
                functionKeys.addAll(bridge.getExtraFunctionKeys(extra))
            } else {
                functionKeys.addAll(bridge.getAllowedFunctionKeys(pageUrl, extra))
            }

            // Extra keys are added in both branches, after the URL-based keys.
            functionKeys.addAll(getExtraKeys())
           return functionKeys

        }
    }

    open fun hasFunction(namespace: String, command: String): Boolean {
        val patchResult = PatchProxy.applyTwoRefs(
            namespace,
            command,
            this,
            WhitelistFunction::class.java,
            "4"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // Only the extra keys are searched, so with the default empty set this returns false.
        if (!namespace.isNullOrEmpty() && !command.isNullOrEmpty()) {
            val iterator = getExtraKeys().iterator()

            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.namespace == namespace && next.command == command) {
                    return true
                }
            }
        }


        return false
    }

    open fun isAllowed(namespace: String, command: String): Boolean {
        val patchResult = PatchProxy.applyTwoRefs(
            namespace,
            command,
            this,
            WhitelistFunction::class.java,
            "6"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        // A wildcard allows any namespace and command, even empty ones, and even before initialize
        // has set pageUrl.
        return if (this.isWildcard()) {
            true
        } else if (!pageUrl.isNullOrEmpty() && !namespace.isNullOrEmpty() && !command.isNullOrEmpty()) {
            YodaV2.g.a().isFunctionAllowed(
                pageUrl,
                namespace,
                command
            )
        } else {
            false
        }
    }


    open fun getExtraKeys(): Set<FunctionKey> {
        val patchResult = PatchProxy.apply(
            null,
            this,
            WhitelistFunction::class.java,
            "3"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as Set<FunctionKey>
        }
        return CollectionDefaults.emptySet()
    }

    /**
     * Returning true makes collectFunctionKeys add every known key and makes isAllowed accept
     * every call.
     */
    open fun isWildcard(): Boolean {
        return false
    }

    open fun getExtraArgs(): List<String> {
        val patchResult = PatchProxy.apply(
            null,
            this,
            WhitelistFunction::class.java,
            "5"
        )
        if (patchResult !== PatchProxyResult::class.java) {
            return patchResult as List<String>
        }
        return emptyList()
    }


}
