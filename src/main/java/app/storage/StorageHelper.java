/*
 * Declares an empty class with no fields or methods in the storage package.
 */
package app.storage;

public class StorageHelper {

}
