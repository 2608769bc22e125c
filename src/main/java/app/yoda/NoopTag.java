/*
 * Marker interface with no methods; EMPTY is a shared anonymous instance.
 */
package app.yoda;

public interface NoopTag {
    NoopTag EMPTY = new NoopTag() {
    };
}
