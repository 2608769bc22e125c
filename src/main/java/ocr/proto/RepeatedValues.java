package ocr.proto;

/** A repeated field's list as the generated messages hold it. */
public interface RepeatedValues extends ProtoList {
}
