/*
 * Holds a fixed text that toString returns; the constructor ignores its name argument.
 */
package ocr.proto;

public class NamedMatcher extends BaseProtoHolder {
    public final String description;

    public NamedMatcher(String name) {
        this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
