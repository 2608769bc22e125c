/*
 * Immutable width-by-height pair for a barcode symbol. Either side may be zero, but a negative
 * side is rejected. Equality compares both sides, so equal sizes match as map keys.
 */
package app.barcode;

/** Size of a 2D barcode symbol in modules (width x height). */
public final class SymbolSize {
    private final int width;
    private final int height;

    public SymbolSize(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width and height must not be negative");
        }
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SymbolSize)) {
            return false;
        }
        SymbolSize other = (SymbolSize) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Multiplies width by a constant and adds height, so 3x4 gives 3 * 32713 + 4 = 98143.
        // Equal sizes always give equal hashes.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
