/*
 * Declares no members, so it carries no state or behaviour.
 */
package ocr.proto;

public final class MessageConstants {
}
