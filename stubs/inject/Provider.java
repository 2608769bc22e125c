// Outside code (the ML Kit component runtime): gives an instance when asked.
package inject;

public interface Provider<T> {
    T get();
}
