/*
 * Marker interface with no members, so implementing it adds no methods to write.
 */
package ocr.proto;

public interface TextMarker {
}
