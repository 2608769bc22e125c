/*
 * Class with no fields or methods beyond the implicit constructor.
 */
package ocr.proto;

public class EmptyHolder {
}
