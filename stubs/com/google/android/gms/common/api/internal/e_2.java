// Stand-in for Google Play services: makes the key under which a listener is registered.
package com.google.android.gms.common.api.internal;

public final class e_2 {
    private e_2() {
    }

    public static a_2 c(Object listener, String listenerType) {
        if (listener == null) throw new NullPointerException("Listener must not be null");
        if (listenerType == null) throw new NullPointerException("Listener type must not be null");
        return new a_2(listener, listenerType);
    }

    /** Identity of a registered listener. */
    public static final class a_2 {
        private final Object listener;
        private final String listenerType;

        a_2(Object listener, String listenerType) {
            this.listener = listener;
            this.listenerType = listenerType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof a_2)) return false;
            a_2 other = (a_2) o;
            return listener == other.listener && listenerType.equals(other.listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }
}
