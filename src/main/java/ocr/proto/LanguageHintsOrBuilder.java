/*
 * Declares no members of its own; it only extends ProtoList.
 */
package ocr.proto;

public interface LanguageHintsOrBuilder extends ProtoList {
}
