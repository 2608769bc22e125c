package ocr.proto;

/**
 * One-method interface that turns one object into another through apply.
 */
public interface Converter {
    Object apply(Object obj);
}
