/*
 * Final generic BaseHolder subtype with a static Companion instance, created through the marker
 * constructor.
 */
package api;

import holder.BaseHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypedHolder<T> extends BaseHolder<T> {

    public static final TypedHolder.Companion companion = new TypedHolder.Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored, so passing null is fine.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
