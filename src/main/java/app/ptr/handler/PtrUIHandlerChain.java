/*
 * Fans each pull-to-refresh UI callback out to many handlers held in a singly linked list of
 * nodes, one handler per node. addHandler fills an empty head first and otherwise appends at the
 * tail, skipping a handler that is already present. Each callback walks from this node to the end
 * in insertion order and skips nodes without a handler.
 */
package app.ptr.handler;

import com.kwai.kds.pulltorefresh.refresh.PtrFrameLayout;

import app.scroll3.ScrollState;

public class PtrUIHandlerChain implements PtrUIHandler {
    /**
     * Null in the head of a fresh chain; dispatch skips such nodes.
     */
    public PtrUIHandler handler;
    /**
     * The next node, or null at the tail.
     */
    public PtrUIHandlerChain next;

    public static PtrUIHandlerChain create() {
        return new PtrUIHandlerChain();
    }

    public static void addHandler(PtrUIHandlerChain chain, PtrUIHandler uiHandler) {
        PtrUIHandlerChain cursor;
        // A null handler or chain does nothing.
        if (uiHandler != null && chain != null) {
            // An empty head takes the handler directly, without checking the rest of the chain.
            if (chain.getHandler() == null) {
                chain.handler = uiHandler;
                return;
            }
            cursor = chain;
            do {
                // Duplicates are found by identity, not equals, so adding the same instance twice
                // still leaves one node.
                if (cursor.containsHandler(uiHandler)) {
                    return;
                }
                PtrUIHandlerChain next = cursor.next;
                // Reaching the tail means no node held the handler, so a new node is linked there.
                if (next == null) {
                    next = new PtrUIHandlerChain();
                    next.handler = uiHandler;
                    cursor.next = next;
                    return;
                }
                cursor = next;
            } while (cursor != null);
        }
    }

    public final boolean containsHandler(PtrUIHandler uiHandler) {
        // Reference comparison; a null handler never matches.
        return this.handler != null && this.handler == uiHandler;
    }

    public final PtrUIHandler getHandler() {
        return this.handler;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        PtrUIHandlerChain cursor = this;
        // The do-while handles this node even when next is null, so a single-node chain still
        // dispatches.
        do {
            PtrUIHandler h = cursor.getHandler();
            if (h != null) {
                h.onUIReset(frame);
            }
            cursor = cursor.next;
        } while (cursor != null);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        PtrUIHandlerChain cursor = this;
        do {
            PtrUIHandler h = cursor.getHandler();
            if (h != null) {
                h.onUIRefreshPrepare(frame);
            }
            cursor = cursor.next;
        } while (cursor != null);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        PtrUIHandlerChain cursor = this;
        do {
            PtrUIHandler h = cursor.getHandler();
            if (h != null) {
                h.onUIRefreshBegin(frame);
            }
            cursor = cursor.next;
        } while (cursor != null);
    }

    public boolean hasHandler() {
        return this.handler != null;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, ScrollState ptrIndicator) {
        PtrUIHandlerChain cursor = this;
        do {
            PtrUIHandler h = cursor.getHandler();
            if (h != null) {
                h.onUIPositionChange(frame, isUnderTouch, status, ptrIndicator);
            }
            cursor = cursor.next;
        } while (cursor != null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Unlike the other callbacks, this one stops at once when this node has no handler, so
        // later nodes are not reached in that case.
        if (!hasHandler()) {
            return;
        }
        PtrUIHandlerChain cursor = this;
        do {
            PtrUIHandler h = cursor.getHandler();
            if (h != null) {
                h.onUIRefreshComplete(frame);
            }
            cursor = cursor.next;
        } while (cursor != null);
    }
}
