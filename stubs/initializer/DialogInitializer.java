// Outside code (the popup library's decorator contract): a step applied to a popup after its content view is set.
package initializer;

public interface DialogInitializer<T> extends dialog.DialogInitializer<T> {
}
