/*
 * Final class with no fields or methods, only the implicit constructor.
 */
package ocr.proto;

public final class EmptyHolderA2 {
}
