/*
 * Subtype of ProtoList that declares no members of its own.
 */
package ocr.proto;

public interface TextItemListInterface extends ProtoList {
}
