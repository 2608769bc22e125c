/*
 * Final class with no fields, constructors or methods, so it carries no state.
 */
package ocr.proto;

public final class EmptyHolder3 {
}
