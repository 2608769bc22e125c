package ocr.proto;

/** A repeated field's list as the generated messages hold it. */
public interface ArrayHolder extends ProtoList {
}
