/*
 * Pairs an object reference with an int for use as a hash key: two keys match only when both hold
 * the very same object and the same int.
 */
package ocr.proto;

public final class IdentityKey {
    /**
     * The value being wrapped, compared by identity.
     */
    public final Object identity;

    public final int hash;

    public IdentityKey(Object identity, int hash) {
        this.identity = identity;
        this.hash = hash;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IdentityKey)) {
            return false;
        }
        IdentityKey other = (IdentityKey) o;
        return identity == other.identity && hash == other.hash;
    }

    @Override
    public final int hashCode() {
        // Overflow wraps silently; equal keys share both inputs, so they still get equal codes.
        return (65535 * System.identityHashCode(identity)) + hash;
    }
}
