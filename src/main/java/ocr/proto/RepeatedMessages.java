package ocr.proto;

/** The list behind a repeated message field. */
public interface RepeatedMessages extends ProtoList {
}
