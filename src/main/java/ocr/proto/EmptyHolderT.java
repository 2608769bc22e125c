/*
 * Declares an empty class with no fields or methods.
 */
package ocr.proto;

public class EmptyHolderT {
}
