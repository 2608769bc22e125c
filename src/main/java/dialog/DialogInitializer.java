package dialog;

/** Sets up a dialog, popup or toast before it shows. */
public interface DialogInitializer<T> {
    void apply(T target);
}
