/*
 * Declares an empty public class, not final, with no members.
 */
package ocr.proto;

public class EmptyHolderB {
}
