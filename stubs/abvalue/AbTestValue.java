// Stand-in for the A/B experiment SDK's value holder: wraps one experiment value.
package abvalue;

public class AbTestValue<T> {
    private final T value;

    public AbTestValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
