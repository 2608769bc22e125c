/*
 * Abstract accept and transform hooks over Object values, plus a volatile shared maxSize that
 * starts at 100.
 */
package ocr.proto;

public abstract class ProcessorBase {
    public static volatile int maxSize = 100;

    public abstract void accept(Object value);

    public abstract Object transform(Object value);
}
