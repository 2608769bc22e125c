/*
 * Declares one method through which an implementer reports an int number.
 */
package ocr.proto;

public interface IntSource {
    int getNumber();
}
