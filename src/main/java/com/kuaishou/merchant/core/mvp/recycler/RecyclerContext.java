package com.kuaishou.merchant.core.mvp.recycler;

import androidx.annotation.Nullable;

import app.bind.TaggedObjectProvider;

import java.util.HashMap;
import java.util.Map;

/** Context objects of recycler rows that their presenters inject. */
public final class RecyclerContext {

    private RecyclerContext() {
    }

    /**
     * The context of one row: the adapter, holder and position it was created for. Subclasses add
     * their own provided fields and tagged objects.
     */
    public static class ItemContext implements TaggedObjectProvider {

        @Nullable
        public final RecyclerHolder.Info info;

        public ItemContext(@Nullable RecyclerHolder.Info info) {
            this.info = info;
        }

        /** The row's own info, when this context is that info. */
        protected ItemContext() {
            this.info = this instanceof RecyclerHolder.Info ? (RecyclerHolder.Info) this : null;
        }

        /** A context for the same row as the given one. */
        public ItemContext(@Nullable ItemContext other) {
            this(other != null ? other.info : null);
        }

        public int getPosition() {
            return info != null ? info.position : -1;
        }

        @Override
        public Object getObjectByTag(String tag) {
            return null;
        }

        /** A new, mutable map that subclasses add their tagged objects to. */
        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            return new HashMap<>();
        }
    }
}
