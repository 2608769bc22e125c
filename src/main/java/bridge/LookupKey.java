package bridge;

/** Names the native view type a binder is asked to create. */
public final class LookupKey {
    public final String name;

    public LookupKey(String name) {
        this.name = name;
    }
}
