/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package ocr.proto;

public final class PackageHolder {
}
