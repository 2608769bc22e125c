// Reusable key pair of the animation library (outside code): a two-value key that can be refilled to avoid allocations.
package animmodel;

/** Two values that can be set again; equal when both values are equal, so it can serve as a map key. */
public class MutablePair<T> {
    public T first;
    public T second;

    public MutablePair() {
    }

    public MutablePair(T first, T second) {
        this.first = first;
        this.second = second;
    }

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair<?> p = (MutablePair<?>) o;
        return (first == null ? p.first == null : first.equals(p.first))
                && (second == null ? p.second == null : second.equals(p.second));
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
