/*
 * Declares a public, non-final class with no fields or methods.
 */
package ocr.proto;

public class PlaceholderL
{
}
