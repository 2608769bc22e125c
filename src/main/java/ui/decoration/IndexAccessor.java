/*
 * Contract for an object that stores one int index and reports it back through a paired setter and
 * getter.
 */
package ui.decoration;

public interface IndexAccessor {
    void setIndex(int index);
    int getIndex();
}
