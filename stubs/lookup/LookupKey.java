// Stand-in for the dynamic-view engine's lookup key: names a view property (and the view type it belongs to).
package lookup;

public final class LookupKey {
    public final String viewType;
    public final String name;

    public LookupKey(String viewType, String name) {
        this.viewType = viewType;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LookupKey)) {
            return false;
        }
        LookupKey other = (LookupKey) o;
        return equal(viewType, other.viewType) && equal(name, other.name);
    }

    @Override
    public int hashCode() {
        return 31 * (viewType == null ? 0 : viewType.hashCode()) + (name == null ? 0 : name.hashCode());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return viewType + "." + name;
    }
}
