/*
 * Keeps KwaiPlayerKitContext objects as a stack in a LinkedList, newest first, with no duplicates.
 * push moves an existing context to the top instead of adding it twice, and remove drops it from
 * any position. top, size and the contains checks read the current state. Each method first offers
 * the call to PatchProxy and returns that result when PatchProxy handles the call.
 */
package player.session

import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitContext
import com.kwai.library.kwaiplayerkit.framework.session.PlaySession
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.LinkedList

class ContextStack(private val session: PlaySession) {

    /**
     * The head of the list is the top of the stack; push adds at the head and peek reads it.
     */
    private val contexts = LinkedList<KwaiPlayerKitContext>()

    /**
     * Returns null when the stack is empty.
     */
    fun top(): KwaiPlayerKitContext? {
        val contextApplyResult = PatchProxy.apply(null, this, ContextStack::class.java, "1")
        if (contextApplyResult != PatchProxyResult::class.java) return contextApplyResult as KwaiPlayerKitContext?
        return contexts.peek()
    }

    fun size(): Int {
        val contextApplyResult = PatchProxy.apply(null, this, ContextStack::class.java, "2")
        // A handled result arrives as a Number and is converted to Int.
        if (contextApplyResult != PatchProxyResult::class.java) return (contextApplyResult as Number).toInt()
        return contexts.size
    }

    fun isEmpty(): Boolean {
        val contextApplyResult = PatchProxy.apply(null, this, ContextStack::class.java, "3")
        if (contextApplyResult != PatchProxyResult::class.java) return contextApplyResult as Boolean
        return contexts.isEmpty()
    }

    fun push(context: KwaiPlayerKitContext) {
        if (PatchProxy.applyVoidOneRefs(context, this, ContextStack::class.java, "4")) {
            return
        }
        // Removing first keeps each context once: pushing A, B, then A gives [A, B] with A on top
        // and a size of 2.
        this.contexts.remove(context)
        this.contexts.push(context)
    }

    fun remove(context: KwaiPlayerKitContext) {
        if (PatchProxy.applyVoidOneRefs(context, this, ContextStack::class.java, "5")) {
            return
        }
        this.contexts.remove(context)
    }

    fun containsContext(context: KwaiPlayerKitContext): Boolean {
        val contextApplyResult = PatchProxy.applyOneRefs(context, this, ContextStack::class.java, "6")
        if (contextApplyResult != PatchProxyResult::class.java) return contextApplyResult as Boolean
        // Uses equals, as push and remove do.
        return this.contexts.contains(context)
    }

    fun containsHashCode(hashCode: Int?): Boolean {
        val contextApplyResult = PatchProxy.applyOneRefs(hashCode, this, ContextStack::class.java, "7")
        if (contextApplyResult != PatchProxyResult::class.java) return contextApplyResult as Boolean
        // A null hash never matches.
        if (hashCode == null) {
            return false
        }
        for (context in this.contexts) {
            // Compares hashCode() values only, so any context whose hash equals the given value
            // counts as a match.
            if (context.hashCode() == hashCode) {
                return true
            }
        }
        return false
    }
}
