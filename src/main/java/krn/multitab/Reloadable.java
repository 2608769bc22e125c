/*
 * Single-method contract for objects that can be asked to reload.
 */
package krn.multitab;

public interface Reloadable {
    void reload();
}
