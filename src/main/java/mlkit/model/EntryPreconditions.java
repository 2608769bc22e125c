package mlkit.model;

/** Checks of the map builders: neither key nor value may be null. */
public final class EntryPreconditions {
    private EntryPreconditions() {
    }

    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
