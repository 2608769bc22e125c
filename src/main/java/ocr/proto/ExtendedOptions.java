/*
 * Adds no members to ProtoList; TextLineProto2 types its extended field with it.
 */
package ocr.proto;

public interface ExtendedOptions extends ProtoList {
}
