/*
 * Keeps one string, fixed at construction and stored as given, null included.
 */
package ocr.proto;

public final class TextHolder {
    public final String text;

    public TextHolder(String value) {
        this.text = value;
    }
}
