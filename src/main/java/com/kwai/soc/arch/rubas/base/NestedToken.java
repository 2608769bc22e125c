package com.kwai.soc.arch.rubas.base;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Identity of one reporting session that may sit inside another (a page inside an activity, a
 * component inside a page). Events reported under a token also reach the sessions of every token
 * nested in it. Tokens compare by identity.
 */
public class NestedToken {

    private static final AtomicLong NEXT_ID = new AtomicLong(1L);

    private final long id = NEXT_ID.getAndIncrement();
    private NestedToken parent;

    public NestedToken() {
        this(null);
    }

    public NestedToken(NestedToken parent) {
        this.parent = parent;
    }

    public NestedToken getParent() {
        return parent;
    }

    public long getId() {
        return id;
    }

    /** Nests this token in [parent] (the page's token, say); a null parent leaves it as it is. */
    public void attach(NestedToken parent) {
        if (parent != null && parent != this && !parent.isNestedIn(this)) {
            this.parent = parent;
        }
    }

    /** A new token nested in this one. */
    public NestedToken child() {
        return new NestedToken(this);
    }

    /** True when [other] is this token or one of its ancestors. */
    public boolean isNestedIn(NestedToken other) {
        for (NestedToken t = this; t != null; t = t.parent) {
            if (t == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return parent == null ? "NestedToken#" + id : parent + "/" + id;
    }
}
