/*
 * Declares an empty final class with no fields or methods.
 */
package ocr.proto;

public final class TextUtils2 {
}
