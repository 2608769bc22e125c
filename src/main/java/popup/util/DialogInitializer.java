package popup.util;

/** Sets up a popup dialog (or other target) after it has bound its views. */
public interface DialogInitializer<T> {
    void apply(T target);
}
