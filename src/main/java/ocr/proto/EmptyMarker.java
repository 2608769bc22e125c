/*
 * Empty final class with no fields, methods or declared constructors.
 */
package ocr.proto;

public final class EmptyMarker {
}
