package ocr.proto;

/** A nested message of the text recognizer's protocol, held as a field of its parent message. */
public class NestedMessage {
}
