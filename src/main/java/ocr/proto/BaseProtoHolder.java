/*
 * Adds nothing to EmptyHolder; every behavior comes from that superclass.
 */
package ocr.proto;

public class BaseProtoHolder extends EmptyHolder {
}
