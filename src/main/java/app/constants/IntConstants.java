/*
 * Declares a single shared int constant, TYPE_CODE, visible to any class that implements or
 * references this interface.
 */
package app.constants;

public interface IntConstants {

    int TYPE_CODE = 13;
}
