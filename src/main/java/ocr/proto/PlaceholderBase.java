/*
 * An empty, non-final public class with no fields or methods, so subclasses inherit only Object's
 * members.
 */
package ocr.proto;

public class PlaceholderBase {
}
