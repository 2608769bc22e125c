// Network library (outside code): decides whether a failed request should move its host group to the next host.
package guard;

public interface SwitchGuard<T> {
    boolean apply(T attempt);
}
