package style;

/** The dialog set-up contract under the name the style classes use. */
public interface DialogInitializer<T> extends dialog.DialogInitializer<T> {
}
