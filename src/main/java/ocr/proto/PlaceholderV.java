/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package ocr.proto;

public final class PlaceholderV {}
